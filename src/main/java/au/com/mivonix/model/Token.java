/*
 * Holds one stored payment card: the token string, card number, expiry month and year, card type,
 * holder name, payment provider id and an active flag.
 */
package au.com.mivonix.model;

public class Token {

	/**
	 * Only Active can change after construction, through setActive; the full constructor fixes the
	 * rest.
	 */
	private int Id;
	private boolean Active;
	private String Token;
	private String CCNumber;
	private String CCExpiryMonth;
	private String CCExpiryYear;
	private String CardType;
	private String CCHolder;
	private int PaymentProviderId;

	/**
	 * Leaves every field at its default: 0, false or null.
	 */
	public Token() {}

	public Token(int id, boolean active, String token, String ccNumber, String ccExpiryMonth, String ccExpiryYear, String cardType, String ccHolder, int paymentProviderId){
		this.Id = id;
		this.Active = active;
		this.Token = token;
		this.CCNumber = ccNumber;
		this.CCExpiryMonth = ccExpiryMonth;
		this.CCExpiryYear = ccExpiryYear;
		this.CardType = cardType;
		this.CCHolder = ccHolder;
		this.PaymentProviderId = paymentProviderId;
	}

	public int getPaymentProviderId() { return PaymentProviderId; }

	public String getCCHolder() { return CCHolder; }

	public String getCardType() { return CardType; }

	/**
	 * Expiry month and year are strings and are returned without parsing or checks.
	 */
	public String getCCExpiryYear() {return CCExpiryYear;}

	public String getCCExpiryMonth() {return CCExpiryMonth;}

	public String getCCNumber() {return CCNumber;}

	public String getToken() {return Token;}
	
	public boolean isActive() { return Active; }
	
	public void setActive(boolean active) {this.Active = active;}
	
	public int getId() { return Id; }
}

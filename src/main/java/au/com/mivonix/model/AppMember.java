/*
 * Holds a member's profile, address, card details and saved payment tokens for reading, editing
 * and JSON output. Most members are plain fields with getters and setters. The token list is the
 * one piece with behaviour: tokens are appended one at a time, read back as an array and cleared
 * together, and the list's size alone decides whether a card counts as valid. The PIN is kept on
 * the object but its field is marked for Jackson to ignore, and toJson hands the whole object to
 * the shared Mapper.
 */
package au.com.mivonix.model;

import au.com.mivonix.util.Mapper;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppMember {

	private String CCExpiryMonth;
	private String CCExpiryYear;
	private String CCNumber;
	private String CCType;
	private String ContactPhone;
	private Calendar DOB;
	private String Email;
	private boolean HasToken;
	private boolean IsBlocked;
	private String Name;
	private String NbxLoyaltyCode;
	/**
	 * Marked to be ignored by Jackson; code reads and writes it only through setPin and getPin.
	 */
	@JsonIgnore
	private String userPin;
	private String Postcode;
	private String SecurityAnswer;
	private String SecurityQuestion;
	private String State;
	private String StreetAddress;
	private String Suburb;
	/**
	 * Starts empty rather than null, so getTokens, addToken, isCreditCardValid and
	 * removeCreditCard can use it without a null check. It is never replaced, only added to or
	 * cleared.
	 */
	private List<Token> Tokens = new ArrayList<Token>();
	private String UserGuid;

	/**
	 * @return Tokens
	 */
	public Token[] getTokens() {
		// Copies the list into a new array of matching size, so callers can't add or remove tokens
		// through the result, though the Token objects themselves are shared. With no tokens it
		// returns an empty array, not null.
		final Token[] items = new Token[Tokens.size()];
		Tokens.toArray(items);

		return items;
	}

	/**
	 * @return UserGuid
	 */
	public String getUserGuid() {
		return this.UserGuid;
	}

	/**
	 * @param UserGuid
	 *            UserGuid
	 */
	public void setUserGuid(String UserGuid) {
		this.UserGuid = UserGuid;
	}

	/**
	 * @return Name
	 */
	public String getName() {
		return this.Name;
	}

	/**
	 * @param Name
	 *            Name
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	/**
	 * @return Email
	 */
	public String getEmail() {
		return this.Email;
	}

	/**
	 * @param Email
	 *            Email
	 */
	public void setEmail(String Email) {
		this.Email = Email;
	}

	/**
	 * @return StreetAddress
	 */
	public String getStreetAddress() {
		return this.StreetAddress;
	}

	/**
	 * @param StreetAddress
	 *            StreetAddress
	 */
	public void setStreetAddress(String StreetAddress) {
		this.StreetAddress = StreetAddress;
	}

	/**
	 * @return Suburb
	 */
	public String getSuburb() {
		return this.Suburb;
	}

	/**
	 * @param Suburb
	 *            Suburb
	 */
	public void setSuburb(String Suburb) {
		this.Suburb = Suburb;
	}

	/**
	 * @return State
	 */
	public String getState() {
		return this.State;
	}

	/**
	 * @param State
	 *            State
	 */
	public void setState(String State) {
		this.State = State;
	}

	/**
	 * @return Postcode
	 */
	public String getPostcode() {
		return this.Postcode;
	}

	/**
	 * @param Postcode
	 *            Postcode
	 */
	public void setPostcode(String Postcode) {
		this.Postcode = Postcode;
	}

	/**
	 * @return ContactPhone
	 */
	public String getContactPhone() {
		return this.ContactPhone;
	}

	/**
	 * @param ContactPhone
	 *            ContactPhone
	 */
	public void setContactPhone(String ContactPhone) {
		this.ContactPhone = ContactPhone;
	}

	/**
	 * @return CCNumber
	 */
	public String getCCNumber() {
		return this.CCNumber;
	}

	/**
	 * @param CCNumber
	 *            CCNumber
	 */
	public void setCCNumber(String CCNumber) {
		this.CCNumber = CCNumber;
	}

	/**
	 * @return CCType
	 */
	public String getCCType() {
		return this.CCType;
	}

	/**
	 * @param CCType
	 *            CCType
	 */
	public void setCCType(String CCType) {
		this.CCType = CCType;
	}

	/**
	 * @return CCExpiryMonth
	 */
	public String getCCExpiryMonth() {
		return this.CCExpiryMonth;
	}

	/**
	 * @param CCExpiryMonth
	 *            CCExpiryMonth
	 */
	public void setCCExpiryMonth(String CCExpiryMonth) {
		this.CCExpiryMonth = CCExpiryMonth;
	}

	/**
	 * @return CCExpiryYear
	 */
	public String getCCExpiryYear() {
		return this.CCExpiryYear;
	}

	/**
	 * @param CCExpiryYear
	 *            CCExpiryYear
	 */
	public void setCCExpiryYear(String CCExpiryYear) {
		this.CCExpiryYear = CCExpiryYear;
	}

	/**
	 * @return SecurityQuestion
	 */
	public String getSecurityQuestion() {
		return this.SecurityQuestion;
	}

	/**
	 * @param SecurityQuestion
	 *            SecurityQuestion
	 */
	public void setSecurityQuestion(String SecurityQuestion) {
		this.SecurityQuestion = SecurityQuestion;
	}

	/**
	 * @return SecurityAnswer
	 */
	public String getSecurityAnswer() {
		return this.SecurityAnswer;
	}

	/**
	 * @param SecurityAnswer
	 *            SecurityAnswer
	 */
	public void setSecurityAnswer(String SecurityAnswer) {
		this.SecurityAnswer = SecurityAnswer;
	}

	/**
	 * @return HasToken
	 */
	public boolean isHasToken() {
		// HasToken is stored on its own and is not derived from the Tokens list, unlike
		// isCreditCardValid.
		return this.HasToken;
	}

	/**
	 * @param HasToken
	 *            HasToken
	 */
	public void setHasToken(boolean HasToken) {
		this.HasToken = HasToken;
	}

	/**
	 * @return IsBlocked
	 */
	public boolean isIsBlocked() {
		return this.IsBlocked;
	}

	/**
	 * @param IsBlocked
	 *            IsBlocked
	 */
	public void setIsBlocked(boolean IsBlocked) {
		this.IsBlocked = IsBlocked;
	}

	public void setPin(String pin) {
		this.userPin = pin;
	}

	public String getPin() {
		return userPin;
	}

	/**
	 * True exactly when at least one token has been added and not since cleared; the card number
	 * and expiry fields play no part.
	 */
	public boolean isCreditCardValid() {
		return this.Tokens.size() > 0;
	}

	/**
	 * @return DOB
	 */
	public Calendar getDOB() {
		return DOB;
	}

	/**
	 * @param DOB
	 *            DOB
	 */
	public void setDOB(Calendar DOB) {
		this.DOB = DOB;
	}

	/**
	 * Joins the parts with " , " in street, suburb, state, postcode order; a null part shows up as
	 * the text null.
	 */
	public String getFullAddress() {

		return getStreetAddress() + " , " + getSuburb() + " , " + getState() + " , " + getPostcode();
	}

	public String toJson() {
		return Mapper.string(this);
	}

	public void addToken(Token tokenObj) {
		this.Tokens.add(tokenObj);
	}

	public String getNbxLoyaltyCode() {
		return NbxLoyaltyCode;
	}

	public void setNbxLoyaltyCode(String nbxLoyaltyCode) {
		NbxLoyaltyCode = nbxLoyaltyCode;
	}

	/**
	 * Drops every saved token, which makes isCreditCardValid false; the CC fields and HasToken are
	 * left as they were.
	 */
	public void removeCreditCard() {

		Tokens.clear();
	}
}

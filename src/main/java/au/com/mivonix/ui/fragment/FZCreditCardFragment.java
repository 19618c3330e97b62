/*
 * Lets a logged-in user enter a credit card or remove the stored one, driven mostly by events on
 * the EventBus. A CCProviderEvent sets the card logo and the security-code length.
 * CreditCardFlowEvent codes move the form from number to expiry to security code. Save sends the
 * fields to CreditCardUtil, and its CCVerifiedEvent is re-posted as a CCUpdatedEvent; delete asks
 * DataManager to remove the card. The refreshed AppMember that follows is checked against
 * pendingResponse, reported in a toast and closes the screen. Events are received only between
 * onResume and onPause.
 */
package au.com.mivonix.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.CCProviderEvent;
import au.com.mivonix.event.CCUpdatedEvent;
import au.com.mivonix.event.CCVerifiedEvent;
import au.com.mivonix.event.CreditCardFlowEvent;
import au.com.mivonix.event.ErrorEvent;
import au.com.mivonix.model.AppMember;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.DataManager;
import au.com.mivonix.ui.widget.FourDigitCardFormatWatcher;
import au.com.mivonix.ui.widget.MMYYDateFormatWatcher;
import au.com.mivonix.util.AccountUtil;
import au.com.mivonix.util.CreditCardUtil;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Handles its own button clicks, so save and delete both route through onClick.
 */
public class FZCreditCardFragment extends OldBaseFragment implements View.OnClickListener {

  /**
   * Tags which request an incoming AppMember answers: onResume resets it to PENDING__NONE, while
   * saveCard and deleteCard set the other two.
   */
  private static final int PENDING__NONE = 100;
  private static final int PENDING__CC_REMOVED = 101;
  private static final int PENDING__CC_ADDED = 102;
  @Inject
  EventBus mBus;
  @Inject
  CreditCardUtil ccVerifier;
  @Inject
  FourDigitCardFormatWatcher cardWatcher;
  @Inject
  MMYYDateFormatWatcher expiryWatcher;
  @ForActivity
  @Inject
  Context context;
  @Inject
  Dialog progressDialog;
  @Inject
  AccountUtil accountUtil;
  @Inject
  DataManager dataManager;
  private Button creditCardSaveButton;
  private Button creditCardDeleteButton;
  private EditText creditCardNumber;
  private EditText creditCardHolder;
  private EditText creditCardExpiry;
  private EditText creditCardSecurity;
  private ViewSwitcher switcher;
  /**
   * Security-code length for the detected provider, set only by CCProviderEvent and 0 until one
   * arrives; the length filter in getCardSecurity is built from it.
   */
  private int cardCVVLength;
  private int pendingResponse;
  View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_credit_card_fz, container, false);

    creditCardSaveButton = (Button) rootView.findViewById(R.id.btn_card_save);
    creditCardDeleteButton = (Button) rootView.findViewById(R.id.btn_card_delete);
    creditCardNumber = (EditText) rootView.findViewById(R.id.credit_card_number);
    creditCardHolder = (EditText) rootView.findViewById(R.id.credit_card_holder);
    creditCardSecurity = (EditText) rootView.findViewById(R.id.credit_card_security);
    creditCardExpiry = (EditText) rootView.findViewById(R.id.credit_card_expiry);
    switcher = (ViewSwitcher) rootView.findViewById(R.id.credit_card_view_switcher);

    creditCardSaveButton.setOnClickListener(this);
    creditCardDeleteButton.setOnClickListener(this);
    rootView.findViewById(R.id.btn_card_delete).setOnClickListener(this);

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A guest has nothing to edit, so the fragment leaves before any user card data is read.
    if (!accountUtil.isLoggedIn()) {
      // popped after this transaction: going back from inside it would re-enter the fragment manager
      getFragmentManager().popBackStack();
      return;
    }
    // A stored valid card puts the screen in delete-only mode; otherwise the number field starts
    // the entry flow.
    if (accountUtil.getUser().isCreditCardValid()) {
      onlyAllowDeletion();
    } else {
      setupViewSwitcher();
      getCardNumber();
    }
  }

  private void onlyAllowDeletion() {
    // Reads the first token, so a user flagged with a valid card needs at least one token or this
    // index throws.
    creditCardNumber.setText(accountUtil.getUser().getTokens()[0].getCCNumber());
    creditCardHolder.setText(accountUtil.getUser().getTokens()[0].getCCHolder());
    // Save stays disabled; only delete can act in this mode.
    creditCardSaveButton.setEnabled(false);
  }

  private void getCardNumber() {
    // From here the form advances only through CreditCardFlowEvent and CCProviderEvent received on
    // the bus.
    creditCardNumber.addTextChangedListener(cardWatcher);
  }

  /**
   * Step run on flow code 330: sets the prompt, focuses the code field and caps its length at
   * cardCVVLength, so the provider must already be known.
   */
  private void getCardSecurity() {
    ((TextView) rootView.findViewById(R.id.credit_card_security_prompt))
      .setText(R.string.prompt_card_security);
    creditCardSecurity.requestFocus();
    // With AMEX the filter allows 4 characters, with every other provider 3.
    creditCardSecurity.setFilters(new InputFilter[] {new InputFilter.LengthFilter(cardCVVLength)});

    creditCardSecurity.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Save is enabled only when the code reaches exactly the provider's length, e.g. 4 digits
        // for AMEX, 3 for the others.
        if (editable.length() == cardCVVLength) {

          // Save needs both a full code and a holder name; with the holder empty, focus moves
          // there and enabling waits on that field.
          if (creditCardHolder.getText().length() > 0) {
            creditCardSaveButton.setEnabled(true);
          } else {
            creditCardHolder.requestFocus();
            // A later change to the holder field enables save if it leaves a name, and disables
            // it if it leaves the field empty.
            creditCardHolder.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {

              }

              @Override
              public void afterTextChanged(Editable editable) {
                creditCardSaveButton.setEnabled(editable.length() > 0);
              }
            });
          }
        }
      }
    });
  }

  /**
   * Step run on flow code 331 after the switcher shows the next page: focuses expiry, attaches the
   * date watcher and echoes the number's last group.
   */
  private void getCardExpiry() {
    creditCardExpiry.requestFocus();
    creditCardExpiry.addTextChangedListener(expiryWatcher);
    EditText creditCardLastDigits = (EditText) rootView.findViewById(R.id.credit_card_lastdigits);
    String cardNumber = creditCardNumber.getText().toString();
    // For "4111 1111 1111 1111" the text after the last space is "1111"; a number with no space
    // gives lastIndexOf -1, so the whole string is copied.
    creditCardLastDigits.setText(cardNumber.substring(cardNumber.lastIndexOf(' ') + 1));
  }

  private void setupViewSwitcher() {
    switcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_left));
    switcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
  }

  @Override
  protected CharSequence getActionBarTitle() {
    return getResources().getString(R.string.title_update_card);
  }

  private void saveCard() {
    // The dialog stays up until CCVerifiedEvent or ErrorEvent dismisses it.
    progressDialog.show();
    // Argument order is holder, expiry, number, security code, each trimmed.
    ccVerifier.verifyCard(creditCardHolder.getText().toString().trim(),
      creditCardExpiry.getText().toString().trim(),
      creditCardNumber.getText().toString().trim(),
      creditCardSecurity.getText().toString().trim());
    // Marks the next AppMember as the answer to an add.
    pendingResponse = PENDING__CC_ADDED;
  }

  private void deleteCard() {
    // Fields, logo and page are reset even when no card is stored.
    creditCardHolder.getText().clear();
    creditCardExpiry.getText().clear();
    creditCardNumber.getText().clear();
    creditCardSecurity.getText().clear();
    setCardDrawable(R.drawable.card_placeholder);
    switcher.setDisplayedChild(0);

    // Only a card the account already holds is removed on the server; otherwise the clearing is
    // local only.
    if (accountUtil.getUser().isCreditCardValid()) {
      AppMember member = accountUtil.getUser();
      progressDialog.show();
      dataManager.removeCreditCard(member.getEmail(), member.getPin());
      pendingResponse = PENDING__CC_REMOVED;
    }
  }

  /**
   * Handles the refreshed member after an add or remove. It claims the event, stores it as the
   * current member and compares its card state with the request in pendingResponse to pick the
   * toast. It then leaves the screen in every case, including PENDING__NONE, where no toast is
   * shown.
   */
  public void onEvent(AppMember event) {
    progressDialog.dismiss();
    // Registered with priority 1 in onResume, this subscriber stops delivery of this AppMember to
    // lower-priority subscribers; EventBus only allows this from the posting thread inside the
    // handler.
    mBus.cancelEventDelivery(event);
    accountUtil.auth.setMember(event);
    switch (pendingResponse) {
      case PENDING__CC_REMOVED:
            /*
            Check whether the card was removed
            and credit card status was updated
             */
        if (!event.isCreditCardValid()) {
          Toast.makeText(context, R.string.msg_card_removed_successfully, Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(context, R.string.msg_card_not_removed, Toast.LENGTH_LONG).show();
        }
        break;
      case PENDING__CC_ADDED:
            /*
            Check whether the card was added
            and credit card status was updated
             */
        if (event.isCreditCardValid()) {
          Toast.makeText(context, R.string.msg_card_updated, Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(context, R.string.msg_card_updated_failed, Toast.LENGTH_LONG).show();
        }
        break;
    }
    getActivity().onBackPressed();
  }


  /**
   * A failure is reported both as a toast and as a CCUpdatedEvent with no token.
   */
  public void onEvent(ErrorEvent event) {
    progressDialog.dismiss();
    Toast.makeText(context, event.error.getMessage(), Toast.LENGTH_LONG).show();
    mBus.post(new CCUpdatedEvent(false, null));
  }

  public void onEvent(CreditCardFlowEvent event) {
    // Codes 330 and 331 advance the form, 332 and 333 only show an expiry error, and any other
    // code is ignored.
    switch (event.eventId) {
      case 331:
        switcher.showNext();
        getCardExpiry();
        break;
      case 332:
        Toast.makeText(context, R.string.error_card_expiry_month, Toast.LENGTH_LONG).show();
        break;
      case 333:
        Toast.makeText(context, R.string.error_card_expiry_year, Toast.LENGTH_LONG).show();
        break;
      case 330:
        getCardSecurity();
        break;
    }
  }

  /**
   * Turns the verification result into a CCUpdatedEvent that carries the token only when verified;
   * pendingResponse keeps the value saveCard set.
   */
  public void onEvent(CCVerifiedEvent event) {
    progressDialog.dismiss();
    if (event.verified) {
      mBus.post(new CCUpdatedEvent(true, event.token));
    } else {
      mBus.post(new CCUpdatedEvent(false, null));
    }
  }

  public void onEvent(CCProviderEvent event) {
    // Sets the logo and code length for the security step; a provider value matching no case
    // changes neither.
    switch (event.provider) {
      case FourDigitCardFormatWatcher.AMEX:
        setCardDrawable(R.drawable.card_amex);
        // Only AMEX uses a four-digit code; every other case, UNRECOGNIZED included, uses three.
        cardCVVLength = 4;
        break;
      case FourDigitCardFormatWatcher.DINERS:
        setCardDrawable(R.drawable.card_diners);
        cardCVVLength = 3;
        break;
      case FourDigitCardFormatWatcher.DISCOVER:
        setCardDrawable(R.drawable.card_discover);
        cardCVVLength = 3;
        break;
      case FourDigitCardFormatWatcher.JCB:
        setCardDrawable(R.drawable.card_jcb);
        cardCVVLength = 3;
        break;
      case FourDigitCardFormatWatcher.MASTER_CARD:
        setCardDrawable(R.drawable.card_mastercard);
        cardCVVLength = 3;
        break;
      case FourDigitCardFormatWatcher.VISA:
        setCardDrawable(R.drawable.card_visa);
        cardCVVLength = 3;
        break;
      case FourDigitCardFormatWatcher.UNRECOGNIZED:
        setCardDrawable(R.drawable.card_placeholder);
        cardCVVLength = 3;
        break;
    }
  }

  private void setCardDrawable(int drawableId) {
    creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Priority 1 puts this fragment ahead of default-priority subscribers, so it gets each
    // AppMember first and can cancel it for them.
    mBus.register(this, 1);
    // Reset on every resume, so an AppMember that arrives without a new save or delete shows no
    // toast but still closes the screen.
    pendingResponse = PENDING__NONE;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Events posted while paused never reach this fragment.
    mBus.unregister(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_card_save:
        saveCard();
        break;
      case R.id.btn_card_delete:
        deleteCard();
        break;
    }
  }
}

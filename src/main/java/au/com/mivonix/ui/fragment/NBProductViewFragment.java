/*
 * Shows one product for the user to configure and add to an order. The product is the sticky
 * AppProductMultiSelect event on the default EventBus, read in getActionBarTitle and, if still
 * missing, in onResume. showLayout then rebuilds the screen from it, with buttons for the size and
 * for each single-select group that open choice dialogs, and add and remove controls for each
 * multi-select extra. Dialog choices change mProduct and call showLayout again, while quantity
 * buttons change it and call updateProductInfo to refresh price, size, nutrition and description.
 * Products named create your own or build a box get numbered rows, caps on meat and seafood
 * quantities, and checks before the add button posts a ProductAddEvent.
 */
package au.com.mivonix.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import au.com.mivonix.R;
import au.com.mivonix.base.OldBaseFragment;
import au.com.mivonix.event.ProductAddEvent;
import au.com.mivonix.model.AppOptionalExtra;
import au.com.mivonix.model.AppOptionalExtraMultiSelect;
import au.com.mivonix.model.AppProductMultiSelect;
import au.com.mivonix.model.AppRemovableIngredient;
import au.com.mivonix.model.AppSize;
import au.com.mivonix.module.ForActivity;
import au.com.mivonix.network.imageloader.NoQImageLoader;
import au.com.mivonix.ui.activity.ProductsActivity;
import au.com.mivonix.util.FormatUtils;
import au.com.mivonix.util.ResourceUtil;

import com.dorletia.views.FontButton;
import com.dorletia.views.FontTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements OnClickListener only for the add button, which showLayout wires to this; every other
 * control gets its own anonymous listener.
 */
public class NBProductViewFragment extends OldBaseFragment implements View.OnClickListener {

    private View mRootView;

    /**
     * Package-private so the injection adapter in this package can assign these fields directly;
     * they stay null until injection has run.
     */
    @Inject
    EventBus            mBus;
    @Inject
    NoQImageLoader      mImageLoader;
    /**
     * Activity-qualified context used for dialogs, toasts and every view this class creates in
     * code.
     */
    @Inject
    @ForActivity
    Context             mContext;
    @Inject
    LayoutInflater      mInflater;
    @Inject
    Resources           mResources;

    /**
     * Looked up again on every showLayout call and written by updateProductInfo, so
     * updateProductInfo needs showLayout to have run first.
     */
    private TextView    mProductPrice;
    private TextView    mProductSize;
    private TextView    mProductNutritionInfo;
    private TextView    mProductNutritionInfoPrompt;
    private TextView    mProductDescription;

    /**
     * Shared model for the whole screen: dialogs and quantity buttons change it in place and the
     * views are then redrawn from it.
     */
    private AppProductMultiSelect mProduct;
    private float   mDetailfontSize     = 0.6f;       // Relative size of the detail line in the select buttons

    @Override
    protected CharSequence getActionBarTitle() {
    	// Assumes the host is a ProductsActivity. The sticky product is read here too, so the
    	// product name is available as the title when the category name is null; this requires an
    	// AppProductMultiSelect to have been posted as a sticky event.
    	String categoryName = ((ProductsActivity)this.getActivity()).getCategoryName();
    	mProduct = mBus.getDefault().getStickyEvent(AppProductMultiSelect.class);
        return categoryName == null ? mProduct.getName() : categoryName;
    } 
    
    @Override
    public void onResume() {
        super.onResume();
        // Keeps an instance already read, for example by getActionBarTitle, and only reads the
        // sticky event when none is held.
        if (mProduct == null) {
            mProduct = mBus.getDefault().getStickyEvent(AppProductMultiSelect.class);
        }
        // Every resume rebuilds the whole screen from mProduct.
        showLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the fragment's view to the container,
        // not the inflater.
        mRootView = inflater.inflate(R.layout.fragment_product, container, false);
        assert mRootView != null;
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Spacer sizing needs measured heights, which only exist after a layout pass, so it is
        // deferred to a global layout listener.
        adjustLayout();
    }

    @SuppressWarnings("deprecation")
	private void adjustLayout() {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            	// The listener removes itself first so the sizing runs once; setting new layout
            	// parameters below triggers another layout pass that would otherwise call it
            	// again. Before Jelly Bean only the older method name exists.
            	if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
            		mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            	} else {
            		mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            	}
                // Set spacer height to allow for taller images
                View productDetailsLayout = mRootView.findViewById(R.id.product_layout_details);
                View productSpacerLayout = mRootView.findViewById(R.id.product_layout_spacer);
                // The spacer fills whatever height the details block leaves, minus 5 px: with a
                // 1000 px root and 300 px details it gets 695 px, and it takes the root's full
                // width.
                productSpacerLayout.setLayoutParams( new LinearLayout.LayoutParams(
                        mRootView.getWidth(), mRootView.getHeight() - productDetailsLayout.getHeight() - 5) );
                Timber.d("Product fragment height: " + mRootView.getHeight());
                Timber.d("Product details height: " + productDetailsLayout.getHeight());
                // These heights come from the current pass; the spacer's new height only applies
                // after the next layout.
                Timber.d("Product spacer height: " + productSpacerLayout.getHeight());
            }
        });
    }

    private void showLayout() {
        // Runs on every resume and after each dialog choice, so every step here must tolerate
        // running again on the same views.
        TextView productName = ((TextView) mRootView.findViewById(R.id.product_name));
        productName.setText(mProduct.getName());
        ImageView image = (ImageView) mRootView.findViewById(R.id.product_image);
        
        // If it is a box change background to custom background
        if (isBuildABox()) {
            // Only box products change the background; other products keep the layout's own.
            mRootView.setBackgroundResource(R.drawable.create_your_own_bg);
        }
        mImageLoader.loadImage(getActivity(), mProduct.getMainImageUrl(), image);

        View addButton = mRootView.findViewById(R.id.btn_product_add);
        // The add button is the only view routed to this fragment's onClick.
        addButton.setOnClickListener(this);
        
        mProductPrice = (TextView) mRootView.findViewById(R.id.product_price);
        mProductSize = (TextView) mRootView.findViewById(R.id.product_size);
        mProductNutritionInfo = (TextView) mRootView.findViewById(R.id.product_nutrition_info);
        mProductNutritionInfoPrompt = (TextView) mRootView.findViewById(R.id.product_nutrition_info_prompt);
        mProductDescription = (TextView) mRootView.findViewById(R.id.product_description);

        LinearLayout singleSelectLayout = (LinearLayout) mRootView.findViewById(R.id.product_layout_single_select);
        LinearLayout multiSelectLayout = (LinearLayout) mRootView.findViewById(R.id.product_layout_multi_select);
        
        // Both option areas are cleared and rebuilt inside these calls; updateProductInfo then
        // fills the price, size, nutrition and description views found above.
        showSingleSelectOptions(singleSelectLayout);
        showMultiSelectOptions(multiSelectLayout);
        updateProductInfo();
    }

    // TODO: Extract business logic from view logic
    // Question whether this is okay to be view logic
    private boolean canIncrementExtraItem(AppOptionalExtra extraToIncrement) {
            // Caps apply to a group as a whole: quantities of all selected MEAT extras are summed,
            // so two different meats at one each already reach the cap of 2. Extras in any other
            // group are never capped.
            int maxMeat = 2;
            int maxSeafood = 6;
            int meatCount = 0;
            int seafoodCount = 0;
            List<AppOptionalExtra> selectedExtras = mProduct.getSelectedExtras();
            for (AppOptionalExtra selectedExtra : selectedExtras) {
                // Group names are compared case-sensitively, so only the exact strings MEAT and
                // SEAFOOD count.
                if (selectedExtra.getGroupName().equals("MEAT")) {
                    meatCount += selectedExtra.getQuantity();
                }
                if (selectedExtra.getGroupName().equals("SEAFOOD")) {
                    seafoodCount += selectedExtra.getQuantity();
                }
        }
        // Stays true for any group other than MEAT or SEAFOOD.
        boolean canIncrement = true;
        int maxExceeded = 0;
        if (extraToIncrement.getGroupName().equals("MEAT")) {
            // Checks the count before the increment. With maxMeat 2, adding is allowed at 0 or 1
            // selected and refused at 2.
            if (meatCount < maxMeat) {
                canIncrement = true;
            } else {
                canIncrement = false;
                maxExceeded = maxMeat;
            }
        } else if (extraToIncrement.getGroupName().equals("SEAFOOD")) {
            if (seafoodCount < maxSeafood) {
                canIncrement = true;
            } else {
                canIncrement = false;
                maxExceeded = maxSeafood;
            }
        }
        if (!canIncrement) {
            // Shown only on refusal, for example Max 6 SEAFOOD; the caller then leaves the
            // quantity unchanged.
            Toast.makeText(mContext, "Max " + maxExceeded + " " + extraToIncrement.getGroupName(), Toast.LENGTH_LONG).show();
        }
        return canIncrement;
    }

    private void updateProductInfo() {
        // Reads everything from mProduct, so it is called after each change to its quantities or
        // selections.
        mProductPrice.setText(FormatUtils.formatCurrency(mProduct.getTotalPrice()));
        mProductSize.setText(mProduct.getSelectedSize().getName());           // TODO: Check null
        // Without nutrition info the text is cleared and the prompt hidden, so a previous size's
        // info does not stay on screen after a size change.
        if (mProduct.getSelectedSize().getNutritionInfo() != null) {
            mProductNutritionInfo.setText(mProduct.getSelectedSize().getNutritionInfo());
            mProductNutritionInfoPrompt.setVisibility(View.VISIBLE);
        } else {
            mProductNutritionInfo.setText("");
            mProductNutritionInfoPrompt.setVisibility(View.GONE);
        }
        // Products with no optional extras show their fixed description; others show the comma
        // list of selected extras, which is empty when nothing is selected.
        if (mProduct.getOptionalExtras().length == 0) {
            mProductDescription.setText(mProduct.getDescription());
        } else {
            mProductDescription.setText(getExtrasDescription());
        }
        // Removable ingredients check
        if (mProduct.getRemovableIngredients().length > 0) {
            // Marks each removable ingredient removed when an optional extra with the same option
            // code and group ID has quantity 0, and not removed when its quantity is above 0;
            // every ingredient is compared with every extra.
            for (AppRemovableIngredient removable : mProduct.getRemovableIngredients()) {
                for (AppOptionalExtraMultiSelect extra : mProduct.getOptionalExtras()) {
                    if (removable.getOptionCode().equals(extra.getOptionCode()) &&
                            extra.getGroupID() == removable.getGroupID()) {
                        removable.setRemoved((extra.getQuantity() == 0));
                    }
                }
            }
        }
    }

    // Builds a comma separated description of the selected extras
    private String getExtrasDescription() {
        // Quantities are shown only above 1: Beef at 1 and Prawn at 2 give Beef, then Prawn x
        // followed by Prawn's quantity string, joined by a comma and space.
        StringBuilder details = new StringBuilder();
        List<AppOptionalExtra> extras = mProduct.getSelectedExtras();
        for (AppOptionalExtra extra : extras) {
            details.append(extra.getName());
            if (extra.getQuantity()>1) {
                details.append(" x ");
                details.append(extra.getQuantityString());
            }
            details.append(", ");
        }
        // An empty list leaves the builder empty and skips the trim; with the single extra Beef
        // the builder holds Beef plus a comma and space, and the two deletes leave Beef.
        if (details.length() > 2) {
            details.deleteCharAt(details.length() - 1);     // Remove last comma and space
            details.deleteCharAt(details.length() - 1);
        }
        return details.toString();
    }

    private void showMultiSelectOptions(LinearLayout multiSelectLayout) {
        // Cleared first because showLayout runs repeatedly; without it every rebuild would append
        // another copy of the groups.
        multiSelectLayout.removeAllViews();
        Map<String, List<AppOptionalExtra>> groups = mProduct.getMultiSelectGroups();
        // The prompt is shown when there is at least one group, but nothing here hides it again
        // when there are none.
        if (groups.size() > 0) {
            FontTextView textView = (FontTextView) mRootView.findViewById(R.id.product_layout_multi_select_prompt);
            textView.setVisibility(View.VISIBLE);
            // Change the prompt to a custom prompt for box
            if (isBuildABox()) {
                textView.setText("ADD BOX INGREDIENTS");
            }
        }

        // Groups appear in the iteration order of the map returned by getMultiSelectGroups.
        for (Map.Entry<String, List<AppOptionalExtra>> group : groups.entrySet()) {
            // Create number labels and titles for the multi select groups when it is a box
            if (isBuildABox()) {
                // Create row layout
                LinearLayout row = (LinearLayout) mInflater.inflate(R.layout.layout_label_singel_select_row,null);
                // Box products get a numbered description row above each group title, with 10 dp
                // of space above and below.
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
                rowLp.setMargins(0,ResourceUtil.dpToPx(10),0,ResourceUtil.dpToPx(10));
                row.setLayoutParams(rowLp);
                // TODO Style the Number and the Title
                // Set the number of the button
                TextView numberTextView = (TextView) row.findViewById(R.id.number_textView);
                // The number badge is a fixed 20 dp square, centered in the row with 10 dp on each
                // side.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtil.dpToPx(20),ResourceUtil.dpToPx(20),0.0f);
                int margin = ResourceUtil.dpToPx(10);
                lp.setMargins(margin,0,margin,0);
                lp.gravity=Gravity.CENTER;
                numberTextView.setLayoutParams(lp);

                // Create button contents
                TextView descriptionTextView = (TextView) row.findViewById(R.id.description_textView);
                descriptionTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                // Change the number and description
                // Description Text
                String text = "Choose your "+group.getKey().toLowerCase();
                // number Text
                int number = 0;
                // Keys are compared lowercased: meat, seafood and veggies get 7, 8 and 9, and any
                // other group key shows 0.
                if (group.getKey().toLowerCase().equals("meat")) {
                    number = 7;
                } else if (group.getKey().toLowerCase().equals("seafood")) {
                    number = 8;
                } else if (group.getKey().toLowerCase().equals("veggies")) {
                    number = 9;
                }


                numberTextView.setText(Integer.toString(number));
                descriptionTextView.setText(text);

                multiSelectLayout.addView(row);
            }

            // Every group, box or not, gets a header with the group key followed by a vertical
            // layout of its extras.
            FontTextView groupTitle = new FontTextView(mContext,"museo500-regular.ttf");
            groupTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            groupTitle.setBackgroundResource(R.drawable.nb_product_extras_header);
            groupTitle.setTextColor(mResources.getColor(R.color.text_tertiary));

            groupTitle.setText(group.getKey());
            multiSelectLayout.addView(groupTitle);
            LinearLayout groupLayout = new LinearLayout(mContext);
            groupLayout.setOrientation(LinearLayout.VERTICAL);

            for (final AppOptionalExtra multiSelectExtra : group.getValue()) {
                // Each listener below captures this row's extra and quantity view through final
                // variables, so a click only changes its own row.
                LinearLayout multiSelectOption = (LinearLayout) mInflater.inflate(R.layout.list_item_product_multi_select, null);
                assert multiSelectOption != null;
                TextView multiSelectPrice = ((TextView) multiSelectOption.findViewById(R.id.product_multiselect_option_price));
                multiSelectPrice.setText(multiSelectExtra.getPriceString());

                TextView multiSelectName = (TextView) multiSelectOption.findViewById(R.id.product_multiselect_option_name);
                multiSelectName.setText(multiSelectExtra.getName());

                final TextView multiSelectQuantity = (TextView) multiSelectOption.findViewById(R.id.product_multiselect_option_quantity);
                ImageView multiSelectImage = (ImageView) multiSelectOption.findViewById(R.id.product_multiselect_image);

                mImageLoader.loadImage(mContext,multiSelectExtra.getOptionalExtraImage(), multiSelectImage);

                // INVISIBLE rather than GONE keeps the quantity's space, so the row does not shift
                // when the count goes between 0 and 1.
                multiSelectQuantity.setVisibility(multiSelectExtra.getQuantity() == 0 ? View.INVISIBLE : View.VISIBLE);
                multiSelectQuantity.setText(multiSelectExtra.getQuantityString());
                multiSelectOption.findViewById(R.id.product_multiselect_option_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the add button is capped. Remove calls decrementQuantity with no
                        // check here.
                        if (canIncrementExtraItem(multiSelectExtra)) {
                            multiSelectExtra.incrementQuantity();
                            multiSelectQuantity.setVisibility(View.VISIBLE);
                            multiSelectQuantity.setText(multiSelectExtra.getQuantityString());
                            // Only the totals and description are refreshed, not the whole layout,
                            // so the option rows stay in place.
                            updateProductInfo();
                        }
                    }
                });
                multiSelectOption.findViewById(R.id.product_multiselect_option_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiSelectExtra.decrementQuantity();
                        // The label is hidden once the count reaches 0; what decrementQuantity
                        // does at 0 is left to the model.
                        if (multiSelectExtra.getQuantity() == 0)
                            multiSelectQuantity.setVisibility(View.INVISIBLE);
                        multiSelectQuantity.setText(multiSelectExtra.getQuantityString());
                        updateProductInfo();
                    }
                });
                groupLayout.addView(multiSelectOption);
            }
            multiSelectLayout.addView(groupLayout);
        }
    }

    private void showSingleSelectOptions(LinearLayout singleSelectLayout) {
        // Cleared first so repeated showLayout calls do not stack duplicate rows.
        singleSelectLayout.removeAllViews();
        
        // Create list of UI buttons
        ArrayList<FontButton> buttons = new ArrayList<FontButton>();

        /* Show choice of sizes if there is more than one size
         * Using a button instead of a spinner
         */
        if (mProduct.getSizes().length > 1) {
            // The size button is made only when the product has more than one size, and it is
            // added first, so in box mode it is always button 0.
            FontTextView singleSelectLabel  =  (FontTextView) mRootView.findViewById(R.id.product_layout_single_select_prompt);
            singleSelectLabel.setVisibility(View.VISIBLE);
            // Change the text if it is a box
            if (isBuildABox()) {
                singleSelectLabel.setText("MAKE YOUR OWN WOK MIX WITH EASY SELECTIONS");
            }
            FontButton button = getSingleSelectButton();

            // Styling
            String size = mProduct.getSizes()[0].getSizeCategory();
            String selectedSize = mProduct.getSelectedSize().getName();
            String text = size + "\n" + selectedSize;
            SpannableString styledText = new SpannableString(text);
            // Only the part from the newline to the end is styled: with size category SIZE and
            // selected size Large the text is SIZE, a newline, Large; start is 4 and end is 4 + 5
            // + 1 = 10, the full length, so the second line is black at 0.6 of the size.
            int start = size.length();
            int end = start + selectedSize.length()+1;
            styledText.setSpan(new ForegroundColorSpan(0xff000000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new RelativeSizeSpan(mDetailfontSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(styledText);

            // OnClick dialog
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<CharSequence> options = new ArrayList<CharSequence>();
                    // Options are built in the order of getSizes, so the index the dialog reports
                    // is the index of the chosen size.
                    for(AppSize size: mProduct.getSizes()) {
                        options.add(size.getName()+" "+size.getPriceString());
                    }
                    selectSizeDialog("Select Size", options.toArray(new CharSequence[options.size()]), mProduct.getSizes());
                }
            });
            buttons.add(button);
        }

        // Add other Single select button blocks to the layout
        Map<String, List<AppOptionalExtra>> groups = mProduct.getSingleSelectGroups();
        for (final Map.Entry<String, List<AppOptionalExtra>> group : groups.entrySet()) {
            FontButton button = getSingleSelectButton();
            // Styling
            String groupKey = group.getKey();
            String selectedOption = "";
            for (AppOptionalExtra extra : group.getValue()) {
                // If several extras in the group are selected, the last one in list order is
                // shown; a selected extra with an empty name shows as None selected.
                if (extra.isSelected() && extra.getGroupName().equals(groupKey) ) {
                    selectedOption = extra.getName();
                }
            }
            // If no item has been selected
            if (selectedOption.equals(""))
                selectedOption = "None selected";

            String text = groupKey + "\n" + selectedOption;
            SpannableString styledText = new SpannableString(text);
            int start = groupKey.length();
            // Same span rule as the size button: the newline and the selected option are black and
            // shrunk.
            int end = start + selectedOption.length()+1;
            styledText.setSpan(new ForegroundColorSpan(0xff000000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new RelativeSizeSpan(mDetailfontSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(styledText);

            // On click dialog
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<CharSequence> options = new ArrayList<CharSequence>();
                    for(AppOptionalExtra extra: group.getValue()) {
                        options.add(extra.getName());
                    }                    
                    // The group key goes with the dialog so the chosen index is applied to that
                    // group; indexes follow the list order used to build the names.
                    singleChoiceExtrasDialog("Select " + group.getKey(), options.toArray(new CharSequence[options.size()]), group.getKey(), group.getValue());
                }
            });
            buttons.add(button);
        }

        // Create layout from row templates for blocks of single select buttons when it is a box
        if (isBuildABox()) {
            // Go through each button and create a row and add button
            for(int i = 0; i <= buttons.size()-1; i++) {
                // Create row layout
                LinearLayout row = (LinearLayout) mInflater.inflate(R.layout.layout_label_singel_select_row,null);
                // Set the number of the button
                TextView numberTextView = (TextView) row.findViewById(R.id.number_textView);
                // Box rows are numbered from 1 in button order, each holding a description and one
                // button.
                numberTextView.setText(Integer.toString(i+1));
                // Create button contents
                TextView descriptionTextView = (TextView) row.findViewById(R.id.description_textView);

                // Change the description
                // Description Text
                String text = "Choose your ";
                if (i==0) {
                    text = "First choose your size";
                } else if (i==1) {
                    text = "Then choose your noodle";
                } else {
                    // With the size button at index 0, button i belongs to group i - 1; keySet and
                    // entrySet of the same unchanged map iterate in the same order, so the label
                    // matches the button. Button 1 always reads noodle whatever its group is
                    // called.
                    String groupName = groups.keySet().toArray()[i-1].toString();
                    groupName = groupName.toLowerCase();
                    text += groupName;
                }
                // TODO Style the Number and the Title
                // TODO Change the Title

                descriptionTextView.setText(text);

                // Add button to row layout
                FontButton button = buttons.get(i);
                // Zero width with weight 1 makes the buttons share the row width equally.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                int margin = ResourceUtil.dpToPx(5);
                lp.setMargins(margin,margin,margin,margin);
                button.setLayoutParams(lp);
                row.addView(button);

                // Add the row to the singleSelectLayout
                singleSelectLayout.addView(row);
            }
        } else {
            // Layout the Single Select buttons
            // A loop which will place pairs of buttons per row
            for(int i=0; i<Math.ceil((float)buttons.size()/2);i++ ){
                LinearLayout row = (LinearLayout) mInflater.inflate(R.layout.layout_singel_select_row,null);
                int limit = Math.min(((2*i)+1), buttons.size()-1);
                // Setting the margins around the buttons in a row
                for(int j=(i*2); j<=limit; j++) {
                    FontButton button = buttons.get(j);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    int margin = ResourceUtil.dpToPx(5);
                    lp.setMargins(margin,margin,margin,margin);
                    button.setLayoutParams(lp);
                    row.addView(button);
                }

                singleSelectLayout.addView(row);
            }
        }

    }

    private FontButton getSingleSelectButton() {
        // A new button is made on each call, so every size and group gets its own view.
        FontButton button = new FontButton(mContext,"museo300-regular.ttf");
        button.setBackgroundResource(R.drawable.nb_btn_wooden);
        button.setTextColor(mResources.getColor(R.color.text_secondary));
        return button;
    }

    // Logic for checking if it is a build a box and is create your own product
    private boolean isBuildABox() {
        // Matches the two names ignoring case but nothing else, so extra spaces or other wording
        // count as a normal product.
        return (mProduct.getName().toLowerCase().equals("create your own") || mProduct.getName().toLowerCase().equals("build a box"));
    }
    @Override
    public void onClick(View v) {
        // Only the add button is handled; any other id falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_product_add:
                // Evaluate whether it is a box when we add to order
                if (isBuildABox()) {
                    // Check if meat, seafood, veggies are selected at least one
                    // Check if noodle is in no-noodle
                    // Goes through the products and finds if it is a meat, seafood or veggie
                    Boolean hasMeat = false;
                    // Only extras that report isSelected count, and group names are compared
                    // case-sensitively.
                    Boolean hasSeafood = false;
                    Boolean hasVeggies = false;
                    Boolean noNoodlesSelected = false;
                    for(AppOptionalExtra extra: this.mProduct.getSelectedExtras()){
                        // No noodle is matched ignoring case, and only within the NOODLE group.
                        if (extra.getGroupName().equals("NOODLE") && extra.isSelected() && extra.getName().toLowerCase().equals("no noodle")) {
                            noNoodlesSelected = true;
                        }
                        if (extra.getGroupName().equals("MEAT") && extra.isSelected()) {
                            hasMeat = true;
                        }
                        if (extra.getGroupName().equals("SEAFOOD") && extra.isSelected()) {
                            hasSeafood = true;
                        }
                        if (extra.getGroupName().equals("VEGGIES") && extra.isSelected()) {
                            hasVeggies = true;
                        }
                    }
                    // Prompts for a noodle choice
                    if (noNoodlesSelected) {
                        // This dialog's only button dismisses it, so the box cannot be added while
                        // no noodle is chosen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Incomplete box");
                        builder.setMessage("A noodle selection is required");

                        builder.setNegativeButton("Choose noodle type",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        String title = "Complete?";
                        String message = "Are you sure you do not want to add ";

                        ArrayList<String> list = new ArrayList<String>();;
                        if (!hasMeat) {
                            list.add("meat");
                        }
                        if (!hasSeafood) {
                            list.add("seafood");
                        }
                        if (!hasVeggies) {
                            list.add("vegetables");
                        }
                        // Ask for confirmation if any ingredient group is missing
                        if (list.size() > 0) {
                            // Evaluate message
                            if (list.size()==1) {
                                // Example: with seafood and vegetables missing the message reads
                                // Are you sure you do not want to add seafood or vegetables?
                                message += list.get(0) + "?";
                            } else if (list.size()==2) {
                                message += list.get(0) + " or " + list.get(1) + "?";
                            } else if (list.size() == 3) {
                                message += list.get(0) + ", " + list.get(1) + " or " + list.get(2) + "?" ;
                            }
                            // Prompt Dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle(title);
                            builder.setMessage(message);

                            // If the user wants to review, otherwise add to order
                            builder.setNegativeButton("Review selections",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            // Only this button posts the event; Review selections just closes the
                            // dialog, leaving the box as it is.
                            builder.setPositiveButton("Add to order",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The event carries mProduct itself and goes to the
                                            // default bus.
                                            mBus.getDefault().post(new ProductAddEvent(mProduct));
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // Post the event as it is complete
                            mBus.getDefault().post(new ProductAddEvent(mProduct));
                        }
                    }
                } else {
                    // Post the event as the product is not a custom created box
                    mBus.getDefault().post(new ProductAddEvent(mProduct));
                }

                break;
            default:
                break;
        }
    }

    private void selectSizeDialog(String title, CharSequence[] optionNames, final AppSize[] sizes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        
        // which is the tapped row's index, and rows were built in getSizes order, so it selects
        // the matching size.
        builder.setItems(optionNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mProduct.setSelectedSize(which);
                dialog.dismiss();
                // showLayout rather than updateProductInfo, because the size button's label is
                // only rebuilt when the options are rebuilt.
                showLayout();
            }
        });
        // Cancel only closes the dialog; mProduct is not changed.
        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void singleChoiceExtrasDialog(String title, CharSequence[] optionNames, final String groupName,
                                          final List<AppOptionalExtra> options) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(optionNames, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the group's extras in list order, the same order used for the
                // names.
                mProduct.setSelectedSingleSelectExtra(groupName, which);          
                dialog.dismiss();
                // A full rebuild refreshes the group button's label with the new selection.
                showLayout();
            }
        });
        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }
}

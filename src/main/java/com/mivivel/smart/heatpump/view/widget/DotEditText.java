/*
 * Builds a composite input field. The constructor inflates a layout holding an EditText plus an
 * optional left icon, clear icon, right text and right button, configures them from styled
 * attributes and wires their listeners. A TextWatcher shows the clear icon only while the field is
 * focused and non-empty, and it forwards each change to an optional TextChangeNoticeCallback. For
 * phone input the watcher also hands the last change's start, before and count to TextFormatUtils
 * for spacing. The inputType field is read by the watcher, the right-text click handler and
 * getText, and it decides whether phone spacing is stripped and whether the right text toggles
 * password masking.
 */
package com.mivivel.smart.heatpump.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.utils.TextFormatUtils;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

public class DotEditText extends FrameLayout {

    /**
     * Digit count of a phone number. Phone fields allow two more characters for the spaces that
     * formatting inserts, so their limit becomes 13.
     */
    private static final int PHONE_LENGTH = 11;
    private boolean isHidePassword = false;
    private boolean hideBottomLine = false;

    /**
     * Zero means no length filter. It is set from the maxLength attribute and overwritten by
     * setMaxLength.
     */
    private int maxLength = 0;
    private LinearLayout container;
    private ImageView leftImage;
    private ImageView clearImage;
    private TextView rightText;
    private EditText editText;
    private TextView rightClickView;
    private View.OnClickListener mLeftImageListener;
    private View.OnClickListener mRightTextClickListener;
    private View.OnClickListener mRightBtnClickListener;
    private TextChangeNoticeCallback mTextChangeNoticeCallback;
    /**
     * Cached copy of the input type. setInputType updates it together with the EditText, and the
     * handlers compare against this value rather than querying the EditText.
     */
    private int inputType;
    /**
     * Created in the constructor only for phone input and null otherwise, which the watcher checks
     * before formatting.
     */
    private TextFormatUtils textFormatUtils;


    public DotEditText(Context context) {
        this(context, null);
    }

    public DotEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotEditText(
        Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with a null parent and attached with addView only at the end of the
        // constructor, after every child has been configured.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_te_edit_text, null);
        container = view.findViewById(R.id.ll_container);
        leftImage = view.findViewById(R.id.iv_left);
        clearImage = view.findViewById(R.id.iv_clear);
        rightText = view.findViewById(R.id.tv_right);
        editText = view.findViewById(R.id.et_common);
        rightClickView = view.findViewById(R.id.right_click_view);
        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the TextWatcher, which hides the clear icon again
                // because the text is empty; focus is requested so the user can type at once.
                editText.setText("");
                editText.requestFocus();
            }
        });

        // Attributes come from the PoEditText styleable. The array must be recycled, which happens
        // after the last read below.
        TypedArray array =
            context.obtainStyledAttributes(attrs, R.styleable.PoEditText, defStyle, 0);

        boolean isEditContainLeft = array.getBoolean(R.styleable.PoEditText_containLeft, false);
        boolean isEditContainRight = array.getBoolean(R.styleable.PoEditText_containRight, false);
        boolean isEditContainRightBtn = array.getBoolean(R.styleable.PoEditText_containRightBtn, false);

        Drawable leftDr = array.getDrawable(R.styleable.PoEditText_leftDrawable);
        Drawable rightDr = array.getDrawable(R.styleable.PoEditText_rightDrawable);
        CharSequence hint = array.getText(R.styleable.PoEditText_hint);

        // 16sp converted to pixels for the current display and used when no textSize attribute is
        // given; at a scaled density of 2.0 it gives 32 px.
        int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
            getResources().getDisplayMetrics());

        int mTextSize = array.getDimensionPixelSize(R.styleable.PoEditText_textSize, defTextSize);

        int mTextNormalColor = array.getColor(R.styleable.PoEditText_textColor,
            getResources().getColor(R.color.font_color_edit_text));
        int mTextHintColor = array.getColor(R.styleable.PoEditText_hintColor,
            getResources().getColor(R.color.font_color_edit_text_hint));

        // The size is already in pixels from getDimensionPixelSize, so the PX unit keeps it from
        // being scaled a second time.
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, mTextSize);
        editText.setTextColor(mTextNormalColor);
        editText.setHintTextColor(mTextHintColor);
        float addMulti = array.getFloat(R.styleable.PoEditText_lineSpacingMultiplier, 1);
        int addExtra = array.getDimensionPixelSize(R.styleable.PoEditText_lineSpacingExtra, 0);
        // setLineSpacing takes the extra pixels first and the multiplier second. The defaults of 0
        // and 1 leave spacing unchanged.
        editText.setLineSpacing(addExtra, addMulti);

        isHidePassword = array.getBoolean(R.styleable.PoEditText_hidePassword, false);
        hideBottomLine = array.getBoolean(R.styleable.PoEditText_hideBottomLine, false);
        maxLength = array.getInt(R.styleable.PoEditText_maxLength, 0);
        inputType = array.getInt(R.styleable.PoEditText_inputType, InputType.TYPE_CLASS_TEXT);
        array.recycle();
        // Must be applied before the phone check below, which compares the same value. It defaults
        // to TYPE_CLASS_TEXT.
        editText.setInputType(inputType);
        // 手机号码格式化：号码中间加两个空格
        if (inputType == InputType.TYPE_CLASS_PHONE) {
            // Phone input ignores the maxLength attribute: 11 digits plus 2 spaces gives a
            // 13-character limit.
            setMaxLength(PHONE_LENGTH + 2);
            textFormatUtils = new TextFormatUtils();
        } else {
            if (maxLength > 0) {
                setMaxLength(maxLength);
            } else {
                // An empty filter array removes any length filter the inflated EditText may
                // already carry.
                editText.setFilters(new InputFilter[]{});
            }
        }
        editText.addTextChangedListener(new TextWatcher() {
            // These hold the latest onTextChanged arguments, because afterTextChanged does not
            // receive them and must pass them to the formatter.
            private int start;
            private int before;
            private int count;

            @Override
            public void beforeTextChanged(
                CharSequence s, int start,
                int count, int after) {

            }

            @Override
            public void onTextChanged(
                CharSequence s, int start,
                int before, int count) {
                // The clear icon is shown only while the field has focus and holds text, so a
                // programmatic change while unfocused hides it.
                if (editText.isFocused()) {
                    clearImage.setVisibility(TextUtils.isEmpty(editText.getText().toString()) ? GONE : VISIBLE);
                } else {
                    clearImage.setVisibility(GONE);
                }
                if (mTextChangeNoticeCallback != null) {
                    mTextChangeNoticeCallback.textChange();
                }
                this.start = start;
                this.before = before;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 手机号码格式化显示
                if (inputType == InputType.TYPE_CLASS_PHONE && textFormatUtils != null) {
                    // The formatter receives the EditText, this watcher and the change range
                    // recorded in onTextChanged.
                    textFormatUtils.format(editText, this, start, before, count);
                }
            }
        });
        // When containLeft is false the left icon is hidden and the leftDrawable attribute is
        // ignored.
        if (isEditContainLeft) {
            leftImage.setImageDrawable(leftDr);
        } else {
            leftImage.setVisibility(GONE);
        }
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // toggles masking once. Masking toggles only when inputType equals one of the two password
        // variation constants exactly, and the optional listener runs afterwards for every click
        // that passes the throttle.
        RxView.clicks(rightText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                if (isHidePassword()) {
                    showPassword();
                } else {
                    hidePassword();
                }
            }
            if (mRightTextClickListener != null) {
                mRightTextClickListener.onClick(rightText);
            }
        });
        // The right button uses the same 500 ms throttling and does nothing until a listener is
        // set through setRightBtnClickListener.
        RxView.clicks(rightClickView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (mRightBtnClickListener != null) {
                mRightBtnClickListener.onClick(rightClickView);
            }
        });
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(
                View v,
                boolean hasFocus) {
                if (hideBottomLine) {
                } else {
                }
                // Keeps the clear icon in step with focus: it is shown on gaining focus when text
                // exists and hidden on losing focus.
                clearImage.setVisibility(hasFocus && !TextUtils.isEmpty(editText.getText().toString()) ? VISIBLE : GONE);
            }
        });
        // setCompoundDrawables uses the drawable's own bounds, so they are set first to the
        // drawable's minimum size.
        if (isEditContainRight) {
            if (rightDr != null) {
                rightDr.setBounds(0, 0, rightDr.getMinimumWidth(), rightDr.getMinimumHeight());
                rightText.setCompoundDrawables(null, null, rightDr, null);
            } else {
                rightText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            rightText.setVisibility(GONE);
        }
        // The initial masking follows the attribute. hidePassword and showPassword also set the
        // matching toggle icon, after the right drawable so that it stays.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            if (isHidePassword) {
                hidePassword();
            } else {
                showPassword();
            }
        }
        // Shown only when containRightBtn is true.
        rightClickView.setVisibility(isEditContainRightBtn ? VISIBLE : GONE);
        addView(view);

    }

    public void setSelection(int position){
        editText.setSelection(position);
    }

    public boolean isHidePassword() {
        return isHidePassword;
    }

    /**
     * For phone input all spaces are removed, so "123 4567 8901" comes back as "12345678901".
     * Other types return the text exactly as shown.
     */
    public String getText() {
        String content = editText.getText().toString();
        if(inputType == InputType.TYPE_CLASS_PHONE && !TextUtils.isEmpty(content)){
            content = content.replaceAll(" ","");
        }
        return content;
    }

    public void clearInput() {
        editText.setText("");
    }

    /**
     * Replaces every existing filter with a single LengthFilter, so any other InputFilter set
     * earlier on the EditText is dropped.
     */
    public void setMaxLength(int length) {
        maxLength = length;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    /**
     * Only the inner EditText is enabled or disabled; the frame itself is not. Text color and
     * container background switch between the enabled and disabled resources.
     */
    @Override
    public void setEnabled(boolean flag) {
        editText.setEnabled(flag);
        if (flag) {
            editText.setTextColor(getResources().getColor(R.color.white));
            container.setBackgroundResource(R.drawable.bg_edit_text);
        } else {
            editText.setTextColor(getResources().getColor(R.color.font_color_primary));
            container.setBackgroundResource(R.drawable.bg_edit_text_disable);

        }
    }

    /**
     * Uses the same bounds rule as the constructor, with the minimum size set before the drawable
     * is attached on the right.
     */
    public void setRightImage(int drawable) {
        Drawable rightDr = ContextCompat.getDrawable(getContext(), drawable);
        rightDr.setBounds(0, 0, rightDr.getMinimumWidth(), rightDr.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, rightDr, null);
    }

    public void hideRightImage() {
        rightText.setCompoundDrawables(null, null, null, null);
    }

    public void setRightText(int resId) {
        rightText.setText(resId);
    }

    public void setRightText(String str) {
        rightText.setText(str);
    }

    public void setRightTextEnable(boolean enable) {
        rightText.setEnabled(enable);
    }

    public void setRightBtnText(String text) {
        rightClickView.setText(text);
    }

    public void setRightBtnEnable(boolean enable) {
        rightClickView.setEnabled(enable);
    }

    public void setLeftImage(int drawable) {
        leftImage.setImageResource(drawable);
    }

    /**
     * Changes only the EditText and the cached value. The formatter and length limit chosen in the
     * constructor are not created or changed here, but getText and the password toggle follow the
     * new value.
     */
    public void setInputType(int type) {
        editText.setInputType(type);
        inputType = type;

    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputHint(int hintId) {
        editText.setHint(hintId);
    }

    public void setInput(String input) {
        editText.setText(input);
    }

    public void setBottomLineStatus(int status) {
        // Stores only the flag, and any status other than VISIBLE marks the line as hidden.
        hideBottomLine = status == View.VISIBLE ? false : true;
    }

    /**
     * Unmasks the text, sets the visible-state icon on the right text and puts the cursor back at
     * the end of the text after the transformation change.
     */
    public void showPassword() {
        isHidePassword = false;
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        Drawable rightDr = ContextCompat.getDrawable(getContext(), R.drawable.see);
        rightDr.setBounds(0, 0, rightDr.getMinimumWidth(), rightDr.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, rightDr, null);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Mirror of showPassword: masks the text, sets the hidden-state icon and puts the cursor at
     * the end.
     */
    public void hidePassword() {
        isHidePassword = true;
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        Drawable rightDr = ContextCompat.getDrawable(getContext(), R.drawable.no_see);
        rightDr.setBounds(0, 0, rightDr.getMinimumWidth(), rightDr.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, rightDr, null);
        editText.setSelection(editText.getText().length());
    }

    public void setLeftImageListener(OnClickListener listener) {
        mLeftImageListener = listener;
        // Attached directly to the left icon, unlike the right-side listeners, which run through
        // the throttled handlers.
        leftImage.setOnClickListener(listener);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        // Called from the throttled right-text handler after any password toggle.
        mRightTextClickListener = listener;
    }

    public void setRightBtnClickListener(OnClickListener listener) {
        mRightBtnClickListener = listener;
    }

    /**
     * 设置输入框输入变化监听回调
     *
     * @param callback 监听回调
     */
    public void setTextChangeNoticeCallback(TextChangeNoticeCallback callback) {
        // Invoked from onTextChanged on every text change, including the changes made by setInput
        // and clearInput.
        mTextChangeNoticeCallback = callback;
    }

    /**
     * 取消注册输入框监听事件
     */
    public void removeTextChangeNoticeCallback() {
        mTextChangeNoticeCallback = null;
    }

    /**
     * Carries no arguments, so the new value has to be read with getText.
     */
    public interface TextChangeNoticeCallback {
        void textChange();
    }
}

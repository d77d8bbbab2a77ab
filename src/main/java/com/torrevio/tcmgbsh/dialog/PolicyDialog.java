/*
 * Consent popup that fills in the agreement text and builds a sentence whose two bracketed titles
 * are tappable links. It also styles the disagree and agree buttons. Button taps reach the
 * DialogListener with type 0 for disagree and 1 for agree. Link taps go through PolicySpan to
 * openWebPage, which launches H5Activity.
 */
package com.torrevio.tcmgbsh.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.activity.H5Activity;
import com.app.util.AppUtils;

public class PolicyDialog extends IDialog {

    /**
     * 协议内容
     */
    TextView contentText;
    /**
     * 协议文字
     */
    private TextView policyText;
    /**
     * 不同意按钮
     */
    TextView disagreeButton;
    /**
     * 同意按钮
     */
    TextView agreeButton;

    public PolicyDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }

    /**
     * For example, a 2000 px tall screen gives a height of 900 px, and a 1080 px wide screen gives
     * a width of 864 px.
     */
    @Override
    protected int getDialogHeight() {
        return (int) (screenHeight * 0.45);
    }

    @Override
    protected int getDialogWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_argu;
    }

    /**
     * This runs inside the base constructor after initArgs, so screenWidth and dpUnit are already
     * set. super.inflateView must come first so that findView has a view.
     */
    @Override
    protected void inflateView() {
        super.inflateView();
        contentText = findView(R.id.d_argu_content);
        // argu_txt is a format string whose argument is filled with the app name.
        @SuppressLint("StringFormatMatches") String argustitle = getResources().getString(R.string.argu_txt, getResources().getString(R.string.app_name));
        contentText.setText(argustitle);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(20);
        setBackgroundDrawable(drawable);
        policyText = findView(R.id.d_argu_policy);
        // The offsets have exclusive ends: 8 to 12 covers the four user agreement characters
        // inside the brackets, and 15 to 19 covers the privacy policy characters. Any change to
        // the sentence means recomputing them.
        SpannableString spannableString = new SpannableString("我已阅读并同意《用户协议》和《隐私政策》");
        int blueColor = getResources().getColor(R.color.blueb);
        spannableString.setSpan(new ForegroundColorSpan(blueColor), 8, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int blueColor1 = getResources().getColor(R.color.blueb);
        spannableString.setSpan(new ForegroundColorSpan(blueColor1), 15, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PolicySpan(this, 0), 8, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new PolicySpan(this, 1), 15, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, taps are not delivered to the ClickableSpans.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setText(spannableString);
        // On a 1080 px wide screen each button is 360 px wide, and the height is 70% of dpUnit.
        // Both buttons share this one params object.
        int btnWidth = screenWidth / 3;
        int btnHeight = (int) (dpUnit * 0.7);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnWidth, btnHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        disagreeButton = findView(R.id.d_argu_disagree);
        disagreeButton.setLayoutParams(params);
        disagreeButton.setText("不同意");
        GradientDrawable disagreeDrawable = new GradientDrawable();
        disagreeDrawable.setCornerRadius(dpUnit / 2);
        // The disagree button gets a 3 px outline, while the agree button below is filled with the
        // same color.
        disagreeDrawable.setStroke(3, getResources().getColor(R.color.emmnnmc));
        disagreeButton.setBackground(disagreeDrawable);
        bindClick(disagreeButton, 0);
        agreeButton = findView(R.id.d_argu_agree);
        agreeButton.setLayoutParams(params);
        agreeButton.setText("同意");
        GradientDrawable agreeDrawable = new GradientDrawable();
        agreeDrawable.setCornerRadius(dpUnit / 2);

        agreeDrawable.setColor(getResources().getColor(R.color.emmnnmc));
        agreeButton.setBackground(agreeDrawable);
        bindClick(agreeButton, 1);
    }

    @Override
    protected void initArgs(Object... args) {
        super.initArgs(args);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    /**
     * Replaces the aname, cname, caddress, ctime and ctel placeholders in url with the matching
     * string resources, then opens the result in H5Activity. getActivity is non-null because this
     * class only offers the Activity constructor.
     */
    void openWebPage(String title, String url) {
        String argusurl = AppUtils.replaceParams(url, new String[][]{{"aname", getResources().getString(R.string.app_name)}, {"cname", getResources().getString(R.string.cname)},
                {"caddress", getResources().getString(R.string.caddress)}, {"ctime", getResources().getString(R.string.ctime)}, {"ctel", getResources().getString(R.string.ctel)}});
        Intent intent = new Intent(getActivity(), H5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", argusurl);
        getActivity().startActivity(intent);
    }
}

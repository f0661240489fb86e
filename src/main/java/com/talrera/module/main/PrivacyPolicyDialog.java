/*
 * Shows the privacy text as a title-less dialog and makes its first and last 《…》 passages
 * tappable, opening the privacy page and the agreement page in WebViewActivity. ButterKnife binds
 * tvXieyi in onCreateView, so onViewCreated can read the text from the layout and rebuild it with
 * spans. Agreeing calls the optional ClickNextListener, stores true under "privacy_policy" in the
 * default MMKV and dismisses. Declining finishes the host activity instead. The listener must be
 * set through setClickNextListener before the agree button is tapped.
 */
package com.talrera.module.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leeyee.cwbl.R;
import com.talrera.module.app.AppConfig;
import com.tencent.mmkv.MMKV;

public class PrivacyPolicyDialog extends ExposedDialogFragment {

    private ClickNextListener clickNextListener;
    @BindView(R.id.ahs)
    TextView tvXieyi;

    /**
     * The arguments Bundle is empty; the dialog reads nothing from it.
     */
    public static PrivacyPolicyDialog newInstance() {
        Bundle args = new Bundle();
        PrivacyPolicyDialog fragment = new PrivacyPolicyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before the dialog window exists, so the no-title style and theme
        // apply when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ft);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f3, container, false);
        // Binding here fills tvXieyi before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.a9j, R.id.ado})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a9j:
                if (clickNextListener != null) {
                    clickNextListener.onNext();
                }
                // The flag is written whether or not a listener was set.
                MMKV.defaultMMKV().encode("privacy_policy",true);
                // The state-loss variant still dismisses after the host has saved its state, where
                // a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.ado:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The text must contain at least one 《 and one 》; with none, indexOf gives -1 and the
        // setSpan calls below get a negative start.
        String strXieyi = tvXieyi.getText().toString();
        SpannableString spannableString = new SpannableString(strXieyi);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //隐私政策
                WebViewActivity.toWebView(getContext(), AppConfig.USERPRIVACY_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super sets the default link colour and underline; the next two lines override
                // both.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF5E4C"));
                ds.setUnderlineText(false);
            }
        };

        // start1 and end1 come from the first brackets, start2 and end2 from the last ones. In
        // "读《A》和《B》", 《 is at 1 and 5 and 》 at 3 and 7, so the spans cover [1,4) and [5,8). If
        // there is only one pair, both spans cover the same range.
        int start1 = strXieyi.indexOf("《");
        int end1 = strXieyi.indexOf("》");
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                WebViewActivity.toWebView(getContext(), AppConfig.USERAGREEMENT_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF5E4C"));
                ds.setUnderlineText(false);
            }
        };
        int end2 = strXieyi.lastIndexOf("》");

        int start2 = strXieyi.lastIndexOf("《");

        // setSpan's end is exclusive, so end+1 includes the closing 》 in the tappable range.
        spannableString.setSpan(clickableSpan1, start1, end1+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, end2+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvXieyi.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod routes taps on the text to the ClickableSpans and also scrolls;
        // without it the spans draw but ignore taps.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        //点击时不显示高亮背景
        tvXieyi.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // The text is set after the movement method so the spannable with the spans replaces the
        // plain layout text.
        tvXieyi.setText(spannableString);



    }

    /**
     * Returns this so a caller can chain it after newInstance.
     */
    public PrivacyPolicyDialog setClickNextListener(ClickNextListener clickNextListener) {
        this.clickNextListener = clickNextListener;
        return this;
    }

    public interface ClickNextListener {
        void onNext();
    }
}

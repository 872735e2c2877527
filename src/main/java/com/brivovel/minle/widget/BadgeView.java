/*
 * A red, rounded count badge drawn in the target parent's overlay at the target's top-right
 * corner. show adds the badge once and places it, and hide removes it. While the badge is shown,
 * layout changes of the target and changes of its own text run placement again. Overlay children
 * are not laid out by the parent, so placement measures the badge and sets its bounds directly.
 */
package com.brivovel.minle.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标：画在目标 View 右上角的红底数字。
 * 它加在目标父布局的 overlay 上，目标仍是父布局的直接子 View（如 RadioGroup 中的 RadioButton）；
 * overlay 不接收触摸，点击落在目标上。
 */
public class BadgeView extends AppCompatTextView {

    private final View target;
    private boolean shown;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        int padding = dp(5);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(10));
        setBackground(background);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
    }

    public void show() {
        if (!shown) {
            ((ViewGroup) target.getParent()).getOverlay().add(this);
            shown = true;
        }
        place();
    }

    public void hide() {
        if (shown) {
            ((ViewGroup) target.getParent()).getOverlay().remove(this);
            shown = false;
        }
    }

    /**
     * 数字加 offset（当前文字不是数字时按 0 算）
     *
     * @return 新的数字
     */
    public int increment(int offset) {
        int count;
        try {
            // Text that is not a number, including empty text, counts as 0; for example, empty
            // text with offset 3 becomes "3".
            count = Integer.parseInt(getText().toString());
        } catch (NumberFormatException e) {
            count = 0;
        }
        count += offset;
        setText(String.valueOf(count));
        return count;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (shown) {
            place();
        }
    }

    /**
     * 放到目标右上角（父布局坐标）
     */
    private void place() {
        if (!shown) {
            return;
        }
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // forceLayout makes measure run again even when the specs match the last pass, so a new
        // text width is picked up.
        forceLayout();
        measure(spec, spec);
        int height = getMeasuredHeight();
        // Width is at least the height, so a single digit gives a round shape rather than a narrow
        // bar.
        int width = Math.max(getMeasuredWidth(), height);
        // The right edge sits 5dp inside the target's right edge and the top 3dp below the
        // target's top, both in parent coordinates.
        int right = target.getRight() - dp(5);
        int top = target.getTop() + dp(3);
        layout(right - width, top, right, top + height);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

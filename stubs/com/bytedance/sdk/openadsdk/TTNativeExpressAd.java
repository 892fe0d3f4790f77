// Stand-in for the TikTok ads SDK, not the SDK itself: written from this project's callers; no ad is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/** An express ad; render() makes its view, a placeholder of one solid colour with a Close button. */
public class TTNativeExpressAd {
    public static final int RENDER_FAIL_SIZE = 107;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * In this stub, render() reports success or the size failure synchronously and draws a solid
     * colour with a Close button; the real SDK renders the fetched ad creative.
     */
    public void render() {
        if (slot.width <= 0 || slot.height <= 0) {
            listener.onRenderFail(null, "The accepted size is empty.", RENDER_FAIL_SIZE);
            return;
        }
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShow(this, 1);
            }
        };
        view.setLayoutParams(new ViewGroup.LayoutParams((int) slot.width, (int) slot.height));
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dislikeCallback.onSelected(0, "Close"));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        listener.onRenderSuccess(view, slot.width, slot.height);
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

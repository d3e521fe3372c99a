// Stand-in for vivo's ad SDK: the banner ad. Once loaded (see StandInAd) it hands a plain placeholder
// view that reports its show when attached to a window and its click when clicked.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * loadAd answers on a later main-looper turn through StandInAd.loadError, never inside the call;
 * on success the kept view reports onAdShow only once, on its first attach, because its listener
 * removes itself, and destroy just detaches that view.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final String positionId;
    private final UnifiedVivoBannerAdListener listener;
    private View bannerView;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.positionId = params.getPositionId();
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                VivoAdError error = StandInAd.loadError(positionId);
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                bannerView = createBannerView();
                listener.onAdReady(bannerView);
            }
        });
    }

    private View createBannerView() {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF1565C0);
        banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        return banner;
    }

    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}

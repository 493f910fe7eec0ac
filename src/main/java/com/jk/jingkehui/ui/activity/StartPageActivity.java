/*
 * Shows a splash image, then either moves straight on or shows a server-supplied advertisement
 * with a skip countdown, before routing the user to the guide, main or login screen. loadData
 * fires two requests: one stores the gap between server and device clocks, the other fills
 * advertisement. The timer started in initViews reads advertisement only when it fires, so an
 * advertisement that arrives later is never shown. disposable holds whichever of the timer or the
 * countdown is running, and navigateNext and onDestroy both dispose it.
 */
package com.jk.jingkehui.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jk.jingkehui.GlideRequests;
import com.jk.jingkehui.R;
import com.jk.jingkehui.app.AppConfig;
import com.jk.jingkehui.net.RxView;
import com.jk.jingkehui.net.entity.AdvertisementEntity;
import com.jk.jingkehui.net.presenter.LoginPresenter;
import com.jk.jingkehui.ui.activity.login.LoginActivity;
import com.jk.jingkehui.utils.DateUtils;
import com.jk.jingkehui.utils.RxJavaUtils;
import com.jk.jingkehui.utils.SharedPreferencesUtils;
import com.jk.jingkehui.utils.WebJavaScriptUtil;

/**
 * 启动页
 */
public class StartPageActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Makes the server-time and advertisement requests; unsubscribed in onDestroy.
     */
    private LoginPresenter presenter;
    /**
     * Set only by a successful advertisement response and null until then; while it is null, the
     * firing timer goes straight to navigateNext.
     */
    AdvertisementEntity advertisement;
    Disposable disposable;

    @Override
    protected final void initComponents() {
        presenter = new LoginPresenter();
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.activity_start_page);

        ((GlideRequests) Glide.with(this))
                .load(R.mipmap.icon_app_start)
                .centerCrop()
                .into(img);

        // Kept so that onDestroy stops it; when it fires, the countdown takes its place.
        disposable = RxJavaUtils.timer(2L, new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                // Without an advertisement image there is nothing to show, so the splash ends as
                // soon as the timer fires.
                if (advertisement == null || TextUtils.isEmpty(advertisement.getImage())) {
                    navigateNext();
                } else {
                    ((GlideRequests) Glide.with(StartPageActivity.this))
                            .load(advertisement.getImage())
                            .centerCrop()
                            .into(img);
                    timeTv.setVisibility(View.VISIBLE);
                    // Starts the skip countdown; when it completes, the user is routed onward just
                    // as if skip had been pressed.
                    RxJavaUtils.interval(5, 1L, new Observer() {
                        @Override
                        public final void onSubscribe(Disposable d) {
                            // Replaces the finished timer, so that a skip tap or onDestroy stops
                            // the countdown instead.
                            disposable = d;
                        }

                        @Override
                        public final void onNext(Object value) {
                            Long seconds = (Long)value;
                            // The label shows one more than the emitted value, so a value of 0
                            // reads 跳过1s.
                            timeTv.setText("跳过" + (seconds + 1) + "s");
                        }

                        @Override
                        public final void onError(Throwable e) {
                        }

                        @Override
                        public final void onComplete() {
                            navigateNext();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected final void loadData() {
        presenter.getServerTimeApi(new RxView() {
            @Override
            public final void onResponse(boolean success, Object object, String msg) {
                String serverTime = (String)object;
                if (success) {
                    // Stored as server time minus device time in milliseconds, as a string; for a
                    // server time of 1000500 and a device time of 1000000 the saved value is
                    // "500".
                    SharedPreferencesUtils.setParam("time_difference", String.valueOf(Long.parseLong(serverTime) - DateUtils.getCurrentTimeMillis()));
                }
            }
        });

        presenter.getAdvertisementApi(new RxView() {
            @Override
            public final void onResponse(boolean success, Object object, String msg) {
                AdvertisementEntity advertisementEntity = (AdvertisementEntity)object;
                if (success) {
                    // A failed request leaves the field unchanged.
                    advertisement = advertisementEntity;
                }
            }
        });
    }

    @OnClick(R.id.time_tv)
    public void timeClick() {
        navigateNext();
    }

    @OnClick(R.id.img)
    public void imgClick() {
        // timeTv is made visible only in the advertisement branch of the timer, so taps on the
        // plain splash image do nothing.
        if (timeTv.getVisibility() != View.GONE) {
            // With a link, the splash is ended first; the link is then handed to AppLinkIntent
            // either way.
            if (!TextUtils.isEmpty(advertisement.getLink())) {
                navigateNext();
            }
            new WebJavaScriptUtil(this).AppLinkIntent(advertisement.getLink());
        }
    }

    /**
     * Routes the user onward and closes the splash. It is reached from the skip tap, the
     * advertisement tap, the end of the countdown, or a timer with no advertisement.
     */
    final void navigateNext() {
        // Stops the timer or countdown so it cannot call back into this finished activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // is_first defaults to true, so a first launch goes to the guide pages; WelcomeActivity
        // sets it to false.
        if ((Boolean) SharedPreferencesUtils.getParam("is_first", true)) {
            openActivity(WelcomeActivity.class);
        } else if (SharedPreferencesUtils.contains("token")) {
            // Copies the saved token into the shared config so later requests can use it.
            AppConfig.token = (String)SharedPreferencesUtils.getParam("token", "");
            openActivity(MainActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer or countdown if the activity is left before it completes.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        presenter.unSubscribe();
    }
}

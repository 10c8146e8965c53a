/*
 * Shows a draggable floating button over the game's activity, with a popup menu anchored beside
 * it. showFloat re-checks the foreground activity every 5 s until it matches the game activity.
 * showFloatView then builds the FloatWindowView, the PopupWindow and their listeners, and starts
 * the first-show timers. All state is static and shared by the click handler, the touch listener
 * and the timer tasks. Popup dismissal is posted to MainHandler, and every auto-dismiss TimerTask
 * is queued so that a new interaction can cancel the pending ones before it schedules a fresh 5 s
 * countdown.
 */
package app.floatmenu;

import app.bridge3.SdkManager;
import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;
import app.nativebridge2.MainHandler;
import app.nativebridge2.NativeLogger;
import app.popup.PopupDialog;
import app.sdk.base.core.activity.ActivityNameResolver;
import app.sdk.core.AppContextHolder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdavik.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FloatMenuHelper {

    // 浮窗展开菜单栏延迟消失时间
    public static final long POP_WINDOW_DISMISS_TIME = 5000;
    // 首次浮窗显示时间
    public static final long FIRST_SHOW_TIME = 3000;
    // 浮窗隐藏时间
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;

    /**
     * Holds every dismiss task handed to mTimer by schedule(), so clearPopWindowDismissQeque can
     * cancel all of them before a new countdown starts.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue();
    /**
     * Set once in showFloatView, before its Runnable is posted, so later calls return early; this
     * class never resets it.
     */
    private static boolean showed;
    /**
     * One Timer thread runs every dismiss task, so their run() bodies execute off the main thread;
     * that is why dismissPopWindow posts its work to MainHandler.
     */
    private static Timer mTimer = new Timer();

    /**
     * 尝试获取Activity的次数
     */
    private static int mInitTimes = 0;
    /**
     * showFloat increments mInitTimes before comparing. Calls 1 to 9 post an attempt and call 10
     * returns, so at most 9 delayed attempts are posted.
     */
    private static final int MAX_INIT_TIMES = 10;

    private static final String TAG = XorDecoder.decode(new byte[]{}, 144);

    /**
     * The popup wraps mUnionDialogView, and its content is sized by WRAP_CONTENT. The offsets
     * below are passed to showAsDropDown relative to mFloatView; initDefaultXy sets them first and
     * the click handler recomputes the X offset.
     */
    private static PopupWindow mUnionPopWindow;
    private static FloatWindowView mFloatView;
    private static View mUnionDialogView;
    private static int mFloatXOff;
    private static int mFloatYOff;
    // 浮窗真实大小,单位dp
    public static int mFlotViewSize = 55;
    // 浮窗与浮窗菜单栏间距
    private static final int mFlotViewSpace = 10;
    // 浮窗展开菜单栏项目
    private static int mVisibleCnt = 2;

    /**
     * Zero means no channel has been detected yet. A miss returns -1 without caching, so the class
     * probes in checkChannel repeat on every call until one matches.
     */
    private static int mCurrentChannel;

    // 按钮：用户协议
    private static View mBtnAgreement;
    // 按钮：邮箱
    private static View mBtnEmail;
    // 按钮：游戏推荐
    private static View mBtnMoreGame;
    // 按钮：公告
    private static View mBtnNotice;
    // 按钮：隐私条款
    private static View mBtnPrivacy;
    // 按钮：玩家背景音乐
    private static View mBtnMusic;

    /**
     * The icon and label pairs for each menu item. adjustMenuViewSize resizes all of them
     * together, and the music pair is also updated by the music toggle callback.
     */
    private static ImageView mMusicImg;
    private static TextView mMusicTxt;

    private static ImageView mAgreeImg;
    private static TextView mAgreeTxt;

    private static ImageView mPrivacyImg;
    private static TextView mPrivacyTxt;

    private static ImageView mEmailImg;
    private static TextView mEmailTxt;

    private static ImageView mMoreGameImg;
    private static TextView mMoreGameTxt;

    private static ImageView mNotiveImg;
    private static TextView mNotiveTxt;


    // 浮窗菜单项显示
    private static void initPopMenuVisible() {
        // Each extra visible item adds to mVisibleCnt, which starts at 2. For example, channel
        // 1001 with background music on and notices off gives 2 + 2 + 1 = 5, which selects the
        // smallest size in adjustMenuViewSize. Channels 1003 to 1005 and -1 add nothing here.
        int channel = checkChannel();

        if (channel == 1001) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt += 2;
        }

        if (channel == 1002) {
            mVisibleCnt += 1;
            mBtnEmail.setVisibility(View.VISIBLE);
        }

        if (BgMusicHelper.openBgMusic()) {
            mVisibleCnt += 1;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        if (isShowNotice()) {
            mVisibleCnt += 1;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    // 浮窗展开菜单大小适配
    private static void adjustMenuViewSize() {
        // Picks the icon size in dp and the text size in sp from mVisibleCnt. Five or more items
        // get 18 dp and 7 sp, exactly four get 22 dp and 10 sp, and fewer get 25 dp and 12 sp. At
        // density 2.0, 25 dp becomes 50 px.
        int imgSize = dip2px(AppContextHolder.getInstance().getContext(), 25);
        int textSize = 12;

        if (mVisibleCnt >= 5) {
            textSize = 7;
            imgSize = dip2px(AppContextHolder.getInstance().getContext(), 18);
        } else if (mVisibleCnt >= 4) {
            textSize = 10;
            imgSize = dip2px(AppContextHolder.getInstance().getContext(), 22);
        }

        // Each view's LayoutParams is changed in place and then set again, which makes the view
        // request a new layout at the new size.
        ViewGroup.LayoutParams musicLp = mMusicImg.getLayoutParams();
        musicLp.width = imgSize;
        musicLp.height = imgSize;
        mMusicImg.setLayoutParams(musicLp);

        ViewGroup.LayoutParams agreeLp = mAgreeImg.getLayoutParams();
        agreeLp.width = imgSize;
        agreeLp.height = imgSize;
        mAgreeImg.setLayoutParams(agreeLp);

        ViewGroup.LayoutParams privacyLp = mPrivacyImg.getLayoutParams();
        privacyLp.width = imgSize;
        privacyLp.height = imgSize;
        mPrivacyImg.setLayoutParams(privacyLp);

        ViewGroup.LayoutParams emailLp = mEmailImg.getLayoutParams();
        emailLp.width = imgSize;
        emailLp.height = imgSize;
        mEmailImg.setLayoutParams(emailLp);

        ViewGroup.LayoutParams gameLp = mMoreGameImg.getLayoutParams();
        gameLp.width = imgSize;
        gameLp.height = imgSize;
        mMoreGameImg.setLayoutParams(gameLp);

        ViewGroup.LayoutParams nLp = mNotiveImg.getLayoutParams();
        nLp.width = imgSize;
        nLp.height = imgSize;
        mNotiveImg.setLayoutParams(nLp);

        mAgreeTxt.setTextSize(textSize);
        mPrivacyTxt.setTextSize(textSize);
        mEmailTxt.setTextSize(textSize);
        mMoreGameTxt.setTextSize(textSize);
        mNotiveTxt.setTextSize(textSize);
        mMusicTxt.setTextSize(textSize);

    }

    // 判定当前渠道
    private static int checkChannel() {
        // A cached positive channel skips all the class lookups.
        if (mCurrentChannel > 0)
            return mCurrentChannel;

        // The probes run in order 1001 to 1005 and the first class found wins, so if two are
        // present the lower channel number is chosen.
        String channel1001Class = StringDecryptor.decryptString(new byte[]{}, 23);
        if (checkClass(channel1001Class)) {
            mCurrentChannel = 1001;
            return mCurrentChannel;
        }

        String channel1002Class = StringDecryptor.decryptString(new byte[]{}, 138);
        if (checkClass(channel1002Class)) {
            mCurrentChannel = 1002;
            return mCurrentChannel;
        }

        String channel1003Class = StringDecryptor.decryptString(new byte[]{}, 144);
        if (checkClass(channel1003Class)) {
            mCurrentChannel = 1003;
            return mCurrentChannel;
        }

        String channel1004Class = XorDecoder.decode(new byte[]{}, 117);
        if (checkClass(channel1004Class)) {
            mCurrentChannel = 1004;
            return mCurrentChannel;
        }

        String channel1005Class = XorDecoder.decode(new byte[]{}, 79);
        if (checkClass(channel1005Class)) {
            mCurrentChannel = 1005;
            return mCurrentChannel;
        }

        return -1;
    }

    /**
     * Class.forName also runs static initialisers. Catching Throwable means a missing class, a
     * linkage error or an initialiser failure all count as not present.
     */
    private static boolean checkClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    // 浮窗触摸监听
    public static class FloatTouchListener implements View.OnTouchListener {

        /**
         * Becomes true once a gesture has produced enough move events; onTouch then consumes the
         * rest of that gesture.
         */
        public boolean isMoved;
        public int touchSlop = 0;
        /**
         * Counts ACTION_MOVE events, not pixels. The tenth move event after a down marks the
         * gesture as a drag.
         */
        public final int MIN_TOUCH_SLOP = 10;

        /**
         * The constructor is private, so only this class creates the listener.
         */
        private FloatTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (++touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }

                    // During a drag the flag is refreshed from the popup's real state. This is the
                    // only place that can set isShowingPopMenu to true.
                    isShowingPopMenu = mUnionPopWindow.isShowing();

                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 89), StringDecryptor.decryptString(new byte[]{}, 172) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Each new gesture starts as a possible tap.
                    isMoved = false;
                    touchSlop = 0;

                    NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 22) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP:
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 4), XorDecoder.decode(new byte[]{}, 111) + isShowingPopMenu);
                    break;
            }

            // Returning true stops the view's own onTouchEvent from seeing the event, so a dragged
            // gesture cannot end in onClick. A tap with fewer than 10 move events returns false
            // and can still click.
            return isMoved ? true : false;
        }
    }

    // 判定游戏Activity与当前浮窗被展示Activity一致
    private static boolean checkGameActivity(Activity outerActivity) {
        // Compares the activity's class name with the activity name that ActivityNameResolver
        // resolves from PopupDialog's source. A null resolved name makes equals return false.
        String name = outerActivity.getClass().getName();

        String source = PopupDialog.getInstance().getSource();
        String act = ActivityNameResolver.getInstance().resolve(source);

        NativeLogger.log(
                StringDecryptor.decryptString(new byte[]{}, 160),
                XorDecoder.decode(new byte[]{}, 191) + name + XorDecoder.decode(new byte[]{}, 250) + source + StringDecryptor.decryptString(new byte[]{}, 252) + act
        );

        if (name.equals(act)) {
            return true;
        }

        return false;
    }

    // 点击事件相关初始化
    private static void initFloatViewOnClick() {
        // Each tap toggles the menu. If the popup is flagged as showing, the tap dismisses it and
        // hides the float after FLOAT_VIEW_HIDDEN_TIME. Otherwise the tap positions the menu on
        // the side away from the screen edge, opens it, and restarts the auto-dismiss countdown.
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 11), XorDecoder.decode(new byte[]{}, 191) + isShowingPopMenu);
                // Cancels any pending auto-dismiss so an old task cannot close the menu the user
                // has just reopened.
                clearPopWindowDismissQeque();

                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                } else {
                    clearPopWindowDismissQeque();

                    if (mFloatView.isRightFloat()) {
                        // On the right side the menu sits to the left by its own width plus the 10
                        // px gap. A 300 px wide menu gives xoff = -310. The gap is used as raw
                        // pixels, not converted from dp.
                        mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                        NativeLogger.log(XorDecoder.decode(new byte[]{}, 27), XorDecoder.decode(new byte[]{}, 128) + mFloatXOff + XorDecoder.decode(new byte[]{}, 161) + mFloatYOff);

                        // A hidden float gets no menu, but schedule() below still runs.
                        if (!mFloatView.isHidden()) {
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    } else {
                        // On the left side the menu starts past the float's width plus the gap. A
                        // float 165 px wide gives 175.
                        mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                        NativeLogger.log(XorDecoder.decode(new byte[]{}, 198), StringDecryptor.decryptString(new byte[]{}, 145) + mFloatXOff + StringDecryptor.decryptString(new byte[]{}, 193) + mFloatYOff);

                        if (!mFloatView.isHidden()) {
                            popMenu(mFloatXOff, mFloatYOff);
                        }
                    }

                    // Every non-dismissing tap starts a new 5000 ms countdown, whether or not
                    // popMenu ran.
                    schedule();
                }
            }
        });
    }

    private static void schedule() {
        // 重新计时消失
        TimerTask dismissW = genDismissTask();
        mPopWindowDismissQeque.add(dismissW);
        mTimer.schedule(dismissW, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * run() executes on mTimer's thread. The popup dismissal goes through dismissPopWindow, which
     * posts it to the main thread, and the float is then asked to hide after 1000 ms.
     */
    private static TimerTask genDismissTask() {
        TimerTask dismissW = new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };

        return dismissW;
    }

    /**
     * Posting to the main thread lets timer tasks call this. isShowingPopMenu is cleared only when
     * the popup really was showing.
     */
    public static void dismissPopWindow() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * Makes the content visible and sets its background from a drawable resource looked up by
     * name. On devices where DeviceInfo.isAndroid7() is true, the method stops there and no popup
     * is shown.
     */
    private static void popMenu(int xoff, int yoff) {
        mUnionDialogView.setVisibility(View.VISIBLE);

        int imgId = ResourceIds.getDrawableId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 67));
        mUnionDialogView.setBackgroundResource(imgId);

        if (DeviceInfo.isAndroid7()) {
            return;
        }

        // showAsDropDown places the popup relative to the float's bottom-left corner. update then
        // re-applies the same offsets with the content's current measured width and height.
        mUnionPopWindow.showAsDropDown(mFloatView, xoff, yoff);
        mUnionPopWindow.update(mFloatView, xoff, yoff, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());

        NativeLogger.log(XorDecoder.decode(new byte[]{}, 250), XorDecoder.decode(new byte[]{}, 85) + xoff + StringDecryptor.decryptString(new byte[]{}, 123) + yoff + XorDecoder.decode(new byte[]{}, 177) + mUnionDialogView.getWidth() + XorDecoder.decode(new byte[]{}, 190) + mUnionDialogView.getHeight());
    }

    /**
     * Read by the click handler to choose between open and close. It is set from the real popup
     * state during drags and cleared by dismissPopWindow.
     */
    private static boolean isShowingPopMenu;

    /**
     * Each call posts one check 5000 ms later. A wrong foreground activity triggers another call,
     * up to the MAX_INIT_TIMES limit.
     */
    public static void showFloat() {
        if (++mInitTimes >= MAX_INIT_TIMES) {
            return;
        }

        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> result = getRunningActivity();

                // If there is no usable activity, the retry chain stops and nothing is
                // rescheduled.
                if (!result.first) {
                    return;
                }

                final Activity activity = result.second;

                // When another activity is in front, the check is posted again so the float only
                // appears over the game activity.
                if (!checkGameActivity(activity)) {
                    NativeLogger.log(XorDecoder.decode(new byte[]{}, 24), XorDecoder.decode(new byte[]{}, 42));
                    showFloat();
                    return;
                }

                showFloatView(activity);
            }
        }, 5000);
    }

    public static void showFloatView(final Activity activity) {
        if (showed) {
            return;
        }

        // The content view is the anchor for the first invisible popup show in initShowForSize.
        // Without it, setup is abandoned and showed stays false, so a later call can try again.
        mContentView = activity.findViewById(android.R.id.content);
        if (mContentView == null) {
            return;
        }

        // The flag is set before posting so a second call made while the Runnable is pending
        // returns early.
        showed = true;
        // Runs on the UI thread once the content view is attached. mFloatView is created first
        // because initFloatViewOnClick, initPopWindow and their delayed tasks all dereference it.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 158), StringDecryptor.decryptString(new byte[]{}, 206) + activity.getClass().getName());
                mFloatView = new FloatWindowView(activity);

                mFloatView.loadFloatInitPosition();
                mFloatView.setOnTouchListener(new FloatTouchListener());

                initFloatViewOnClick();

                initPopWindow();
                initShowForSize();

                // The float first appears 3000 ms after setup.
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });
    }

    private static View mContentView;

    /**
     * Converts the 55 dp float size to pixels. At density 3.0, 55 * 3 + 0.5 = 165.5, which
     * truncates to 165 px.
     */
    private static void initShowForSize() {
        int size = dip2px(AppContextHolder.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(size, size);

        mFloatView.setClickable(false);
        int offX = 0;
        int offY = mFloatView.mScreenHeight / 2;

        // The popup is shown once, half a screen height below the content view's top, with its
        // content INVISIBLE. Showing it attaches mUnionDialogView, so the initDefaultXy Runnable
        // posted to that view can run with a real width and height. The popup is dismissed again
        // after 1500 ms.
        mUnionPopWindow.showAsDropDown(mContentView, offX, offY);
        mUnionDialogView.setVisibility(View.INVISIBLE);

        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * Prefers the top activity and falls back to the last activity. It returns (false, null) when
     * neither exists or the activity is finishing or destroyed. isDestroyed exists only from API
     * 17, hence the version check.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity activity = AppContextHolder.getInstance().getTopActivity();

        if (activity == null) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 3), StringDecryptor.decryptString(new byte[]{}, 159));
            activity = AppContextHolder.getInstance().getLastActivity();

            if (activity == null) {
                NativeLogger.log(XorDecoder.decode(new byte[]{}, 237), XorDecoder.decode(new byte[]{}, 151));
                return new Pair<>(false, null);
            }
        }

        if (activity.isFinishing()) {
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 201), XorDecoder.decode(new byte[]{}, 56));
            return new Pair<>(false, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 45), XorDecoder.decode(new byte[]{}, 71));
            return new Pair<>(false, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 177), StringDecryptor.decryptString(new byte[]{}, 51));
            return new Pair<>(false, null);
        }

        return new Pair<>(true, activity);
    }

    /**
     * The menu is inflated with the application context and no parent. A non-focusable popup
     * leaves input focus with the game, and the soft keyboard is kept hidden.
     */
    private static void initPopWindow() {
        int layoutId = ResourceIds.getLayoutId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 235));
        mUnionDialogView = LayoutInflater.from(AppContextHolder.getInstance().getContext()).inflate(layoutId, null, false);

        initView(mUnionDialogView);

        mUnionPopWindow = new PopupWindow(mUnionDialogView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);

        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Runs once mUnionDialogView is attached, which happens when initShowForSize shows the
        // popup, so the offsets use measured sizes.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });

        // Only ACTION_OUTSIDE is handled here. Other events return false so the menu items still
        // receive their clicks.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }

                NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 163), StringDecryptor.decryptString(new byte[]{}, 134));

                // After 200 ms, if the float is visible and the popup still shows, the popup is
                // closed and the float hides after 50 ms. The outside event itself is consumed by
                // returning true.
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NativeLogger.log(XorDecoder.decode(new byte[]{}, 159), StringDecryptor.decryptString(new byte[]{}, 159));

                        if (mFloatView.isHidden()) {
                            return;
                        }

                        if (mUnionPopWindow.isShowing()) {
                            dismissPopWindow();
                            mFloatView.hiddenFloat2(50);
                        }
                    }
                }, 200);

                return true;
            }
        });

        firstShow();
    }

    // 4秒后展示浮窗菜单栏
    private static void firstShow() {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 88), StringDecryptor.decryptString(new byte[]{}, 143) + mFloatXOff + XorDecoder.decode(new byte[]{}, 51) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }

                schedule();
            }
        }, 3000 + 1000);
    }

    /**
     * Chooses the side like the click handler. The Y offset first lifts the popup by the float's
     * height to the anchor's top, then lifts it by half the height difference to center it. A 165
     * px float and a 225 px menu give -165 + -60 / 2 = -195.
     */
    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 19), StringDecryptor.decryptString(new byte[]{}, 103));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            NativeLogger.log(XorDecoder.decode(new byte[]{}, 131), XorDecoder.decode(new byte[]{}, 222));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }
        mFloatYOff = -mFloatView.mHeight + -(mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2;

        NativeLogger.log(XorDecoder.decode(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 54) + mFloatXOff + XorDecoder.decode(new byte[]{}, 168) + mFloatYOff + XorDecoder.decode(new byte[]{}, 46) + mFloatView.mWidth + StringDecryptor.decryptString(new byte[]{}, 136) + mFloatView.mHeight + XorDecoder.decode(new byte[]{}, 122) + mUnionDialogView.getWidth() + StringDecryptor.decryptString(new byte[]{}, 81) + mUnionDialogView.getHeight() + StringDecryptor.decryptString(new byte[]{}, 153) + mFloatView.isRightFloat());
    }

    /**
     * Builds a styled Dialog from resources looked up by name, with one text view that closes it.
     * The dialog is not cancelable by back or outside touch, so that text view is the only way
     * out. Its width is set after show() to 90% of the screen, so a 1080 px wide screen gives 972
     * px.
     */
    private static void showNoticeDialog(final Activity activity) {
        final int dialogResId = ResourceIds.getStyleId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 102));
        final int vId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 19));
        int layoutId = ResourceIds.getLayoutId(activity, XorDecoder.decode(new byte[]{}, 101));

        NativeLogger.log(StringDecryptor.decryptString(new byte[]{}, 61), StringDecryptor.decryptString(new byte[]{}, 54) + dialogResId + XorDecoder.decode(new byte[]{}, 160) + layoutId + XorDecoder.decode(new byte[]{}, 251) + vId);

        final Dialog dialog = new Dialog(activity, dialogResId);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);

        TextView txtView = view.findViewById(vId);
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        lp.width = (int) (metrics.widthPixels * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns 0 until the menu view has been laid out.
     */
    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    /**
     * Resource IDs are resolved by name against the application context, and all views are looked
     * up inside the inflated menu. This must run before initPopMenuVisible and adjustMenuViewSize,
     * which read these fields.
     */
    private static void initView(View unionDialogView) {
        final int mBtnAgreementId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 208));
        final int mBtnEmailId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 116));
        final int mBtnMoreGameId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 247));
        final int mBtnPrivacyId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 197));
        final int mBtnMusicId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 30));
        final int mBtMusicImgId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 133));
        final int mBtnNoticeId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 100));
        final int mBtnAgreeId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 68));
        final int mBtnPrivId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 59));
        final int mBtnEmailImgId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 93));
        final int mBtnRecomImgId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 116));
        final int mBtnNotiveImgId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 215));
        final int mAgreTxtId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 46));
        final int mPriTxtId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 187));
        final int mEmailTxtId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 174));
        final int mGameTxtId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 135));
        final int mNotiveTxtId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), XorDecoder.decode(new byte[]{}, 241));
        final int mMusicTxtId = ResourceIds.getId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 99));

        mBtnAgreement = unionDialogView.findViewById(mBtnAgreementId);
        mBtnEmail = unionDialogView.findViewById(mBtnEmailId);
        mBtnMoreGame = unionDialogView.findViewById(mBtnMoreGameId);
        mBtnPrivacy = unionDialogView.findViewById(mBtnPrivacyId);
        mBtnMusic = unionDialogView.findViewById(mBtnMusicId);
        mBtnNotice = unionDialogView.findViewById(mBtnNoticeId);

        mMusicImg = unionDialogView.findViewById(mBtMusicImgId);
        mAgreeImg = unionDialogView.findViewById(mBtnAgreeId);
        mPrivacyImg = unionDialogView.findViewById(mBtnPrivId);
        mEmailImg = unionDialogView.findViewById(mBtnEmailImgId);
        mMoreGameImg = unionDialogView.findViewById(mBtnRecomImgId);
        mNotiveImg = unionDialogView.findViewById(mBtnNotiveImgId);

        mAgreeTxt = unionDialogView.findViewById(mAgreTxtId);
        mPrivacyTxt = unionDialogView.findViewById(mPriTxtId);
        mEmailTxt = unionDialogView.findViewById(mEmailTxtId);
        mMoreGameTxt = unionDialogView.findViewById(mGameTxtId);
        mNotiveTxt = unionDialogView.findViewById(mNotiveTxtId);
        mMusicTxt = unionDialogView.findViewById(mMusicTxtId);

        initPopMenuVisible();

        adjustMenuViewSize();

        // Most menu items close the menu before performing their action.
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();

                SdkManager.getInstance().openUserAgreement();
            }
        });

        // The music item keeps the menu open: it cancels pending dismiss tasks and restarts the
        // 5000 ms countdown. The callback then sets the label and icon to match the reported on or
        // off state.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPopWindowDismissQeque();
                schedule();

                BgMusicHelper.openMusicSw(new BgMusicHelper.MusicCallback() {
                    @Override
                    public void onMusic(boolean isOpen) {
                        if (isOpen) {
                            mMusicTxt.setText(XorDecoder.decode(new byte[]{}, 190));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 243)));
                        } else {
                            mMusicTxt.setText(StringDecryptor.decryptString(new byte[]{}, 25));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(AppContextHolder.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 253)));
                        }
                    }
                });
            }
        });

        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();

                // The second config value wins when it is non-empty; otherwise the first is used.
                // If both are empty, a fixed string is shown.
                String csEmail = SdkManager.getInstance().getConfigVigameValue(XorDecoder.decode(new byte[]{}, 173));
                String cEmail = SdkManager.getInstance().getConfigVigameValue(StringDecryptor.decryptString(new byte[]{}, 81));

                String showEmail;
                if (TextUtils.isEmpty(cEmail)) {
                    showEmail = csEmail;
                } else
                    showEmail = cEmail;

                if (TextUtils.isEmpty(showEmail)) {
                    showEmail = StringDecryptor.decryptString(new byte[]{}, 243);
                }

                // The tip is attached to the current top activity, not to the activity the float
                // was created in.
                TipHelper tipHelper = new TipHelper(AppContextHolder.getInstance().getTopActivity());
                tipHelper.showTip2(XorDecoder.decode(new byte[]{}, 70), showEmail);
            }
        });

        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();

                SdkManager.getInstance().openMoreGame();
            }
        });

        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();

                SdkManager.getInstance().openPrivacyPolicy();
            }
        });

        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();

                showNoticeDialog(AppContextHolder.getInstance().getTopActivity());
            }
        });
    }

    /**
     * TimerTask.cancel is harmless on a task that already ran. Iterating a ConcurrentLinkedQueue
     * cannot throw ConcurrentModificationException.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty())
            return;

        for (TimerTask tt : mPopWindowDismissQeque) {
            if (tt != null) {
                tt.cancel();
            }
        }

        mPopWindowDismissQeque.clear();
    }

    // 公告开关
    public static boolean isShowNotice() {
        // Returns true only when the config value is non-empty and matches the expected string,
        // ignoring case.
        String sw = PopupDialog.getInstance().getConfigValue(StringDecryptor.decryptString(new byte[]{}, 162));
        return !TextUtils.isEmpty(sw) && sw.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 106));
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. For example, 25 dp at density
     * 2.75 gives 68.75 + 0.5 = 69.25, which becomes 69 px.
     */
    private static int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}

/*
 * Shows a floating button over the game's screen and, beside it, a popup menu of entries
 * (agreement, privacy, email, more games, notice, music). showFloat waits five seconds at a time
 * until the top activity is the configured game activity. showFloatView then builds the float
 * view, inflates the menu into a PopupWindow, wires clicks and touches, and runs a timed first
 * display. All state is static and shared: the float view, the popup, the last computed menu
 * offsets, and a queue of Timer tasks that close the menu after five seconds. Clicks and touches
 * cancel or restart those tasks, and every dismissal goes through dismissPopWindow.
 */
package app.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import app.secure.store.HandlerUtil;
import app.secure.store.LogBridge;
import app.sdk.bridge.SdkCore;
import app.settings.dialog.PopupController;
import app.bridge3.SdkManager;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecoder2;
import ooo0o0O0.o0O0O0O0.O0o0OO0.O0o0OO0.core.NativeBridge;

/**
 * 漂浮组件 和 弹出菜单共同在这里控制
 */
public class FloatMenuManager {

    /**
     * Float button edge in dp. initShowForSize converts it to pixels, so a change takes effect
     * only if made before showFloatView's setup runs.
     */
    public static int mFlotViewSize = 55;

    /**
     * Gap in raw pixels, not dp, between the float button and the menu. It is added to the
     * horizontal offset on either side.
     */
    private static final int mFlotViewSpace = 10;

    private static FloatWindowView mFloatView;
    private static View mUnionDialogView;
    private static PopupWindow mUnionPopWindow;
    private static View mContentView;


    /**
     * Delay before a scheduled TimerTask closes the menu and hides the float.
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5 * 1000;

    /**
     * Holds every pending auto-close task. clearPopWindowDismissQeque cancels them all, so a click
     * or music toggle restarts the countdown instead of stacking several.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<TimerTask>();

    /**
     * Delay after setup before firstShowFloat runs. firstShow waits this plus
     * FLOAT_VIEW_HIDDEN_TIME before opening the menu.
     */
    public static final long FIRST_SHOW_TIME = 3 * 1000;

    /**
     * Set once a content view is found, so later showFloatView calls do nothing for the rest of
     * the process.
     */
    private static boolean showed = false;

    /**
     * One shared Timer. Its tasks run on the Timer's own background thread, not on the UI thread.
     */
    private static Timer mTimer = new Timer();

    private static TextView mAgreeTxt;
    private static TextView mPrivacyTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static TextView mNotiveTxt;
    private static TextView mMusicTxt;

    private static View mBtnAgreement;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnPrivacy;
    private static View mBtnNotice;
    private static View mBtnMusic;

    private static ImageView mAgreeImg;
    private static ImageView mPrivacyImg;
    private static ImageView mEmailImg;
    private static ImageView mMoreGameImg;
    private static ImageView mNotiveImg;
    private static ImageView mMusicImg;

    /**
     * Starts at 2 for the two entries that are always present. initPopMenuVisible adds one per
     * extra visible button, and adjustMenuViewSize shrinks icons and text as the count grows. It
     * is never reset.
     */
    private static int mVisibleCnt = 2;//default "user agreement" & "privacy"

    /**
     * -1 means no channel has been resolved yet. checkChannel caches the first positive match
     * here.
     */
    private static int mCurrentChannel = -1;

    private static final String TAG = StringDecoder2.decodeAndDecrypt(new byte[]{}, 229);

    /**
     * Menu offsets relative to the float button, shared by initDefaultXy, the click handler and
     * firstShow.
     */
    private static int mFloatXOff = 0;
    private static int mFloatYOff = 0;
    /**
     * Duration passed to hiddenFloat2 after a normal dismissal. The outside-touch path uses a
     * twentieth of it, 50 ms.
     */
    public final static long FLOAT_VIEW_HIDDEN_TIME = 1000;

    /**
     * Counts showFloat calls across the whole process. The limit of 10 is checked after the
     * increment, so at most nine delayed attempts are ever posted.
     */
    private static int mInitTimes = 0;
    private static final int MAX_INIT_TIMES = 10;

    /**
     * Retries work by recursion. If the activity found is not the game activity, the posted
     * runnable calls showFloat again, which is another 5-second wait and uses up another attempt.
     * A missing or dead activity ends the chain without a retry.
     */
    public static void showFloat() {
        mInitTimes++;
        if (mInitTimes >= MAX_INIT_TIMES) {
            return;
        }
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> info = getRunningActivity();
                if (!info.first) {
                    return;
                }
                Activity act = info.second;
                if (!checkGameActivity(act)) {
                    LogBridge.log(StringDecoder.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 229));
                    showFloat();
                } else {
                    showFloatView(act);
                }
            }
        }, 5000);
    }

    /**
     * Returns (true, activity) for a usable activity, else (false, null). It prefers SdkCore's top
     * activity and falls back to its current activity. A finishing activity is rejected, and so is
     * a destroyed one on API 17+, because views cannot be attached to it. isDestroyed exists only
     * from API 17, hence the version guard.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity act = SdkCore.getInstance6().getTopActivity();
        if (act == null) {
            LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 147));
            act = SdkCore.getInstance6().getCurrentActivity();
            if (act == null) {
                LogBridge.log(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decodeAndDecrypt(new byte[]{}, 5));
                return new Pair<Boolean, Activity>(false, null);
            }
        }
        if (act.isFinishing()) {
            LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 145), StringDecoder2.decodeAndDecrypt(new byte[]{}, 92));
            return new Pair<Boolean, Activity>(false, null);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            if (act.isDestroyed()) {
                LogBridge.log(StringDecoder.decode(new byte[]{}, 21), StringDecoder2.decodeAndDecrypt(new byte[]{}, 66));
                return new Pair<Boolean, Activity>(false, null);
            }
        }
        if (Build.VERSION.SDK_INT >= 17) {
            if (act.isDestroyed()) {
                LogBridge.log(StringDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 1));
                return new Pair<Boolean, Activity>(false, null);
            }
        }
        return new Pair<Boolean, Activity>(true, act);
    }

    /**
     * Compares the running activity's full class name with the value NativeBridge.hashKey returns
     * for the name configured in PopupController, not with the configured name itself. The match
     * is exact and case-sensitive.
     */
    private static boolean checkGameActivity(Activity act) {
        String currentActivity = act.getClass().getName();
        String loginActivity = PopupController.getInstance().getGameActivityName();
        String originalLoginActivity = NativeBridge.getInstance3().hashKey(loginActivity);
        LogBridge.log(StringDecoder.decode(new byte[]{}, 189), StringDecoder2.decodeAndDecrypt(new byte[]{}, 58) + currentActivity + StringDecoder2.decodeAndDecrypt(new byte[]{}, 93) + loginActivity + StringDecoder2.decodeAndDecrypt(new byte[]{}, 150) + originalLoginActivity);
        return currentActivity.equals(originalLoginActivity);
    }


    /**
     * showed is set only after a content view is found, so a call with an activity lacking one
     * leaves later calls free to try. Setup runs in a post on the content view, after that view's
     * pending work. Order matters: the float view must exist first, and initPopWindow must create
     * mUnionPopWindow before initShowForSize shows it.
     */
    public static void showFloatView(Activity activity) {
        if (showed) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        mContentView = content;
        if (null == mContentView) {
            return;
        }
        showed = true;
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                LogBridge.log(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 205) + activity.getClass().getName());
                mFloatView = new FloatWindowView(activity);
                mFloatView.loadFloatInitPosition();
                mFloatView.setOnTouchListener(new FloatTouchListener());
                initFloatViewOnClick();
                initPopWindow();
                initShowForSize();
                // Timeline from setup: the menu is shown invisibly at once and dismissed at 1.5 s.
                // The float shows at 3 s. firstShow opens the menu at 4 s and schedules its
                // auto-close for 9 s.
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);

            }
        });
    }

    /**
     * Sizes the float; for example, 55 dp at density 3.0 gives a 165 px square. The popup is then
     * shown invisible, half a screen height below the content view, so the menu view gets attached
     * and measured. initDefaultXy is posted on that view and needs its real width and height. The
     * popup is dismissed again 1.5 s later.
     */
    private static void initShowForSize() {
        final Context gameCtx = SdkCore.getInstance6().getContext();
        int flotSize = dip2px(gameCtx, mFlotViewSize);
        mFloatView.initFloat(flotSize, flotSize);
        mFloatView.setClickable(false);
        int halfScreenHeight = mFloatView.mScreenHeight / 2;
        mUnionPopWindow.showAsDropDown(mContentView, 0, halfScreenHeight);
        mUnionDialogView.setVisibility(View.INVISIBLE);

        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * A click toggles the menu. isShowingPopMenu is written only by the touch listener during
     * ACTION_MOVE and cleared by dismissPopWindow, so it holds the popup state at the last drag
     * event. Otherwise the x offset is recomputed for the current side and the menu opens unless
     * the float is hidden. An auto-close is scheduled in either case.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 27), StringDecoder2.decodeAndDecrypt(new byte[]{}, 71) + isShowingPopMenu);
                clearPopWindowDismissQeque();
                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }
                clearPopWindowDismissQeque();

                if (mFloatView.isRightFloat()) {
                    // Float on the right: the menu goes to its left. For example, a 400 px menu
                    // gives an offset of -410.
                    mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                    LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 206) + mFloatXOff + StringDecoder.decode(new byte[]{}, 138) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                } else {
                    // Float on the left: the menu starts past the button. For example, a 165 px
                    // button gives an offset of 175.
                    mFloatXOff = (mFloatView.mWidth + mFlotViewSpace);
                    LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 112), StringDecoder2.decodeAndDecrypt(new byte[]{}, 156) + mFloatXOff + StringDecoder.decode(new byte[]{}, 38) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                }
                schedule();
            }
        });
    }

    /**
     * Both getters return 0 until the menu view has been laid out.
     */
    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    private static boolean isShowingPopMenu = false;

    /**
     * Runs once the menu view has a size. showAsDropDown anchors below the float, so the y offset
     * lifts the menu by the float height and by half the height difference to centre the two. For
     * example, float 165 and menu 300 give -165 - 67 = -232, using integer division.
     */
    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 22));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            LogBridge.log(StringDecoder.decode(new byte[]{}, 168), StringDecoder2.decodeAndDecrypt(new byte[]{}, 222));
            mFloatXOff = (mFloatView.mWidth + mFlotViewSpace);
        }
        mFloatYOff = -mFloatView.mHeight + -((mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2);
        LogBridge.log(StringDecoder.decode(new byte[]{}, 133), StringDecoder2.decodeAndDecrypt(new byte[]{}, 235) + mFloatXOff + StringDecoder.decode(new byte[]{}, 194) + mFloatYOff + StringDecoder.decode(new byte[]{}, 41) + mFloatView.mWidth + StringDecoder.decode(new byte[]{}, 225) + mFloatView.mHeight + StringDecoder.decode(new byte[]{}, 61) + mUnionDialogView.getWidth() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 150) + mUnionDialogView.getHeight() + StringDecoder2.decodeAndDecrypt(new byte[]{}, 0) + mFloatView.isRightFloat());

    }

    /**
     * Makes the menu visible and reapplies its background drawable, then anchors the popup to the
     * float at (x, y). update repeats the position with the menu's measured size. When
     * SystemUtils.isAndroid7() is true, the popup is not shown here.
     */
    private static void popMenu(int x, int y) {
        mUnionDialogView.setVisibility(View.VISIBLE);
        int backgroundId = ResourceUtils.getDrawableId(SdkCore.getInstance6().getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 26));
        mUnionDialogView.setBackgroundResource(backgroundId);
        if (!SystemUtils.isAndroid7()) {
            mUnionPopWindow.showAsDropDown(mFloatView, x, y);
            mUnionPopWindow.update(mFloatView, x, y, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 77) + x + StringDecoder2.decodeAndDecrypt(new byte[]{}, 107) + y + StringDecoder2.decodeAndDecrypt(new byte[]{}, 179) + mUnionDialogView.getWidth() + StringDecoder.decode(new byte[]{}, 148) + mUnionDialogView.getHeight());
        }

    }

    /**
     * Inflates the menu layout with no parent and wraps it in a non-focusable PopupWindow sized to
     * its content. A transparent background drawable is set along with outside-touchable, so the
     * popup receives ACTION_OUTSIDE touches. firstShow is queued at the end, so the first menu
     * display depends on this method running.
     */
    private static void initPopWindow() {
        final Context gameCtx = SdkCore.getInstance6().getContext();
        int layoutId = ResourceUtils.getLayoutId(gameCtx, StringDecoder.decode(new byte[]{}, 67));
        mUnionDialogView = LayoutInflater.from(gameCtx).inflate(layoutId, null, false);
        initView(mUnionDialogView);
        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mUnionPopWindow.setOutsideTouchable(true);
        Drawable dw = new ColorDrawable(0x00000000);
        mUnionPopWindow.setBackgroundDrawable(dw);
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });
        // An outside touch is consumed. After 200 ms the menu closes and the float hides within 50
        // ms, but only if the float is still visible and the popup still showing. A re-open or
        // hide in the meantime is left alone.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    LogBridge.log(StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decodeAndDecrypt(new byte[]{}, 215));
                    HandlerUtil.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 155));
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                dismissPopWindow();
                                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME / 20);
                            }
                        }
                    }, 200);
                    return true;
                }
                return false;
            }
        });
        firstShow();
    }

    /**
     * Builds a fresh task for each schedule call, since a TimerTask cannot be scheduled twice. The
     * task runs on the Timer thread, closes the menu and hides the float.
     */
    private static TimerTask genDismissTask() {
        return new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }

    /**
     * Opens the menu 4 s after setup (3 s plus 1 s) unless the float is hidden, and schedules its
     * auto-close either way.
     */
    private static void firstShow() {
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 251), StringDecoder2.decodeAndDecrypt(new byte[]{}, 58) + mFloatXOff + StringDecoder.decode(new byte[]{}, 144) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                schedule();
            }
        }, FIRST_SHOW_TIME + FLOAT_VIEW_HIDDEN_TIME);
    }

    /**
     * Callable from the Timer thread, because the popup work is handed to
     * HandlerUtil.runOnUiThread. isShowingPopMenu is cleared only when a showing popup is actually
     * dismissed.
     */
    public static void dismissPopWindow() {
        HandlerUtil.runOnUiThread(new Runnable() {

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
     * Each call adds one more pending task. Callers that want a single countdown clear the queue
     * first.
     */
    private static void schedule() {
        TimerTask task = genDismissTask();
        mPopWindowDismissQeque.add(task);
        mTimer.schedule(task, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Cancelling stops only tasks that have not run yet. Tasks that already ran stay in the queue
     * until this method clears it.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }

        for (TimerTask task : mPopWindowDismissQeque) {
            if (task != null) {
                task.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    /**
     * Rounds half up. For example, 55 dp at density 2.75 gives 151.25 + 0.5, which truncates to
     * 151 px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Resolves the ids of the menu's buttons, icons and labels by name at runtime from the SDK
     * context, then caches the views in static fields. Visibility must be set before sizing,
     * because adjustMenuViewSize reads mVisibleCnt. Every view looked up here is dereferenced, so
     * the layout must contain all of them.
     */
    private static void initView(View currentView) {
        Context gameCtx = SdkCore.getInstance6().getContext();
        int id_agree = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 154));
        int id_email = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 54));
        int id_moregame = ResourceUtils.getId(gameCtx, StringDecoder2.decodeAndDecrypt(new byte[]{}, 13));
        int id_privacy = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 198));
        int id_music = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 119));
        int img_music = ResourceUtils.getId(gameCtx, StringDecoder2.decodeAndDecrypt(new byte[]{}, 236));

        int id_notive = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 214));
        int img_agree = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 221));
        int img_privacy = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 104));
        int img_email = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 81));
        int img_moregame = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 39));
        int img_notive = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 137));

        int txt_agree = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 194));
        int txt_privacy = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 16));
        int txt_email = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 233));
        int txt_moregame = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 137));
        int txt_notive = ResourceUtils.getId(gameCtx, StringDecoder.decode(new byte[]{}, 165));
        int txt_music = ResourceUtils.getId(gameCtx, StringDecoder2.decodeAndDecrypt(new byte[]{}, 115));

        mBtnAgreement = currentView.findViewById(id_agree);
        mBtnEmail = currentView.findViewById(id_email);
        mBtnMoreGame = currentView.findViewById(id_moregame);
        mBtnPrivacy = currentView.findViewById(id_privacy);
        mBtnMusic = currentView.findViewById(id_music);
        mBtnNotice = currentView.findViewById(id_notive);

        mMusicImg = (ImageView) currentView.findViewById(img_music);
        mAgreeImg = (ImageView) currentView.findViewById(img_agree);
        mPrivacyImg = (ImageView) currentView.findViewById(img_privacy);
        mEmailImg = (ImageView) currentView.findViewById(img_email);
        mMoreGameImg = (ImageView) currentView.findViewById(img_moregame);
        mNotiveImg = (ImageView) currentView.findViewById(img_notive);

        mAgreeTxt = (TextView) currentView.findViewById(txt_agree);
        mPrivacyTxt = (TextView) currentView.findViewById(txt_privacy);
        mEmailTxt = (TextView) currentView.findViewById(txt_email);
        mMoreGameTxt = (TextView) currentView.findViewById(txt_moregame);
        mNotiveTxt = (TextView) currentView.findViewById(txt_notive);
        mMusicTxt = (TextView) currentView.findViewById(txt_music);

        initPopMenuVisible();
        adjustMenuViewSize();


        // Entries that leave the menu close it first. The music entry keeps it open.
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                SdkManager.getInstance().openUserAgreement();
            }
        });

        // Restarts the 5 s auto-close so the menu stays open while toggling. The label and icon
        // are then updated from the state MusicPlayer reports.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPopWindowDismissQeque();
                schedule();
                MusicPlayer.openMusicSw(new MusicPlayer.MusicCallback() {
                    @Override
                    public void onMusic(boolean isBgMusicOpen) {
                        if (isBgMusicOpen) {
                            mMusicTxt.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 152));
                            mMusicImg.setImageResource(ResourceUtils.getDrawableId(SdkCore.getInstance6().getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 135)));
                        } else {
                            mMusicTxt.setText(StringDecoder2.decodeAndDecrypt(new byte[]{}, 193));
                            mMusicImg.setImageResource(ResourceUtils.getDrawableId(SdkCore.getInstance6().getContext(), StringDecoder2.decodeAndDecrypt(new byte[]{}, 196)));
                        }
                    }
                });
            }
        });

        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                // The second config value wins when it is non-empty. If both are empty, a built-in
                // default string is used.
                String email = SdkManager.getInstance().getConfigVigameValue(StringDecoder2.decodeAndDecrypt(new byte[]{}, 90));
                String emailXm = SdkManager.getInstance().getConfigVigameValue(StringDecoder2.decodeAndDecrypt(new byte[]{}, 153));
                if (!TextUtils.isEmpty(emailXm)) {
                    email = emailXm;
                }
                if (TextUtils.isEmpty(email)) {
                    email = StringDecoder2.decodeAndDecrypt(new byte[]{}, 1);
                }
                // TipHelper is given the current top activity, not the activity the float was
                // created on.
                TipHelper mTipHelper = new TipHelper(SdkCore.getInstance6().getTopActivity());
                mTipHelper.showTip2(StringDecoder2.decodeAndDecrypt(new byte[]{}, 124), email);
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
                Activity activity = SdkCore.getInstance6().getTopActivity();
                showNoticeDialog(activity);
            }
        });

    }


    /**
     * Channel 1001 shows email and more games, and 1002 shows email only. Other channels add
     * nothing here. Music and notice are added independently; for example, 1001 with music gives 2
     * + 2 + 1 = 5.
     */
    private static void initPopMenuVisible() {
        int channelId = checkChannel();

        if (channelId == 1001) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt += 2;
        } else if (channelId == 1002) {
            mVisibleCnt += 1;
            mBtnEmail.setVisibility(View.VISIBLE);

        }

        if (MusicPlayer.openBgMusic()) {
            mVisibleCnt += 1;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        if (isShowNotice()) {
            mVisibleCnt += 1;
            mBtnNotice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Icon size in dp and text size in sp depend on the visible count. Up to 3 gives 25 dp and 12,
     * 4 gives 22 and 10, and 5 or more gives 18 and 7. Hidden entries are resized too.
     */
    private static void adjustMenuViewSize() {
        int dp = 25;
        int txtSize = 12;

        if (mVisibleCnt >= 5) {
            txtSize = 7;
            dp = 18;
        } else if (mVisibleCnt >= 4) {
            txtSize = 10;
            dp = 22;
        }


        ViewGroup.LayoutParams music = mMusicImg.getLayoutParams();
        music.width = dip2px(SdkCore.getInstance6().getContext(), dp);
        music.height = music.width;
        mMusicImg.setLayoutParams(music);

        ViewGroup.LayoutParams agree = mAgreeImg.getLayoutParams();
        agree.width = dip2px(SdkCore.getInstance6().getContext(), dp);
        agree.height = agree.width;
        mAgreeImg.setLayoutParams(agree);

        ViewGroup.LayoutParams privacy = mPrivacyImg.getLayoutParams();
        privacy.width = dip2px(SdkCore.getInstance6().getContext(), dp);
        privacy.height = privacy.width;
        mPrivacyImg.setLayoutParams(privacy);

        ViewGroup.LayoutParams email = mEmailImg.getLayoutParams();
        email.width = dip2px(SdkCore.getInstance6().getContext(), dp);
        email.height = email.width;
        mEmailImg.setLayoutParams(email);

        ViewGroup.LayoutParams moreGames = mMoreGameImg.getLayoutParams();
        moreGames.width = dip2px(SdkCore.getInstance6().getContext(), dp);
        moreGames.height = moreGames.width;
        mMoreGameImg.setLayoutParams(moreGames);

        ViewGroup.LayoutParams notice = mNotiveImg.getLayoutParams();
        notice.width = dip2px(SdkCore.getInstance6().getContext(), dp);
        notice.height = notice.width;
        mNotiveImg.setLayoutParams(notice);

        mAgreeTxt.setTextSize(txtSize);
        mPrivacyTxt.setTextSize(txtSize);
        mEmailTxt.setTextSize(txtSize);
        mMoreGameTxt.setTextSize(txtSize);
        mNotiveTxt.setTextSize(txtSize);
        mMusicTxt.setTextSize(txtSize);

    }


    /**
     * Probes for classes in a fixed order and returns the first one found as 1001 to 1005. A hit
     * is cached, but -1 is not, so a miss repeats every probe on each call.
     */
    private static int checkChannel() {
        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }
        if (checkClass(StringDecoder.decode(new byte[]{}, 202))) {
            mCurrentChannel = 1001;
            return 1001;
        }
        if (checkClass(StringDecoder2.decodeAndDecrypt(new byte[]{}, 204))) {
            mCurrentChannel = 1002;
            return 1002;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 126))) {
            mCurrentChannel = 1003;
            return 1003;
        }
        if (checkClass(StringDecoder.decode(new byte[]{}, 222))) {
            mCurrentChannel = 1004;
            return 1004;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 125))) {
            mCurrentChannel = 1005;
            return 1005;
        }
        return -1;
    }

    /**
     * Any Throwable, not just ClassNotFoundException, counts as absent. Class.forName also
     * initializes a class it finds, running its static initializers.
     */
    private static boolean checkClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }


    /**
     * Returns false when the config value is null or empty. Otherwise it is a case-insensitive
     * match against a fixed string.
     */
    public static boolean isShowNotice() {
        String noticeFile = PopupController.getInstance().getConfigValue(StringDecoder2.decodeAndDecrypt(new byte[]{}, 147));

        if (TextUtils.isEmpty(noticeFile)) {
            return false;
        }
        return noticeFile.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 245));

    }

    /**
     * The style and close-button id come from the SDK context, but the layout comes from the given
     * activity. The dialog ignores back presses and outside touches, so the close button is the
     * only way out. Width is set after show() to 90% of the screen; for example, 1080 px gives
     * 972.
     */
    private static void showNoticeDialog(Activity activity) {

        final Context gameCtx = SdkCore.getInstance6().getContext();

        int dialog_style = ResourceUtils.getStyleId(gameCtx, StringDecoder.decode(new byte[]{}, 49));
        int id_btn_close = ResourceUtils.getId(gameCtx, StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
        int dialog_layout = ResourceUtils.getLayoutId(activity, StringDecoder2.decodeAndDecrypt(new byte[]{}, 234));

        LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 111) + dialog_style + StringDecoder2.decodeAndDecrypt(new byte[]{}, 174) + dialog_layout + StringDecoder2.decodeAndDecrypt(new byte[]{}, 103) + id_btn_close);

        final Dialog dialog = new Dialog(activity, dialog_style);

        View view = LayoutInflater.from(activity).inflate(dialog_layout, null);
        TextView mBtnClose = (TextView) view.findViewById(id_btn_close);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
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
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Counts ACTION_MOVE events, not pixels: after 10 move events a gesture counts as a drag. Once
     * moved, onTouch returns true, so the view's own handling never sees ACTION_UP and no click
     * fires. ACTION_DOWN always returns false, so the view still receives the down event it needs
     * to detect a click. During moves it also copies the popup's showing state into
     * isShowingPopMenu.
     */
    public static class FloatTouchListener implements View.OnTouchListener {

        public int touchSlop = 0;
        public boolean isMoved;
        public final int MIN_TOUCH_SLOP = 10;

        /**
         * Private constructor: only the enclosing class creates this listener, in showFloatView.
         */
        private FloatTouchListener() {
        }

        @Override
        public boolean onTouch(View itself, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMoved = false;
                    touchSlop = 0;
                    LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 142) + isShowingPopMenu);

                    break;

                case MotionEvent.ACTION_MOVE:
                    touchSlop++;
                    if (touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }
                    isShowingPopMenu = mUnionPopWindow.isShowing();
                    LogBridge.log(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 92) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP:
                    LogBridge.log(StringDecoder2.decodeAndDecrypt(new byte[]{}, 157), StringDecoder2.decodeAndDecrypt(new byte[]{}, 237) + isShowingPopMenu);
                    break;
                default:
                    break;
            }
            if (isMoved) {
                return true;
            }
            return false;
        }
    }
}

package com.cyretro.unity;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import gameapi.ads.reward.RewardListener;
import gameapi.ads.GameAdHelper;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import celb.utils.MLog;
import celb.work.AdManager;
import celb.work.AdPositon;
import celb.work.SKUPlayerAcitvity;

import com.cyretro.sdk.AppLovinSdkConfiguration;
import com.unity3d.player.UnityPlayer;
import com.galdavik.views.TipHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

public class MaxUnityAdManager
{
    private static final String TAG = XorDecoder.decode(new byte[] {}, 201);
    private static final String VERSION = XorDecoder.decode(new byte[] {}, 207);
    private static final String SERIALIZED_KEY_VALUE_PAIR_SEPARATOR = String.valueOf( (char) 29 );
    private static final String SERIALIZED_KEY_VALUE_SEPARATOR = String.valueOf( (char) 28 );

    private static final ScheduledThreadPoolExecutor sThreadPoolExecutor = new ScheduledThreadPoolExecutor( 3, new SdkThreadFactory() );

    private static BackgroundCallback backgroundCallback;

    private final Map<String, String> mAdViewPositions = new HashMap<>( 2 );

    public void loadVariables()
    {
    }

    public void createBanner(final String adUnitIdentifier, final String bannerPosition)
    {
        MLog.info( XorDecoder.decode(new byte[] {}, 223), adUnitIdentifier );
        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 104), adUnitIdentifier ) );
            }
        }, 1500 );
    }

    public void initializeSdkWithCompletionHandler(final String pluginVersion, final Listener sdkListener)
    {
        MLog.info( pluginVersion, pluginVersion );
    }

    public void startBannerAutoRefresh(final String adUnitIdentifier)
    {
        // NOOP
    }

    public void setBannerPlacement(final String adUnitIdentifier, final String placement)
    {
         // NOOP
    }

    public void setBannerExtraParameter(final String adUnitIdentifier, final String key, final String value)
    {
        // NOOP
    }

    public void setBannerBackgroundColor(final String adUnitIdentifier, final String colorCode)
    {
        // NOOP
    }

    public void showBanner(final String adUnitIdentifier)
    {
        AdPositon positon = AdManager.instance().get(XorDecoder.decode(new byte[] {}, 185));
        if (positon != null && positon.canShow())
        {
            AdManager.instance().showPosAds(StringDecryptor.decryptString( new byte[] {}, 198 ),StringDecryptor.decryptString( new byte[] {}, 139 ));
        }
    }

    public void hideBanner(final String adUnitIdentifier)
    {
        MLog.info( StringDecryptor.decryptString( new byte[] {}, 70 ), adUnitIdentifier );
        GameAdHelper.scheduleBannerHide();
    }

    public void destroyBanner(final String adUnitIdentifier)
    {
        MLog.info( StringDecryptor.decryptString( new byte[] {}, 234 ), adUnitIdentifier );
    }

    public void loadInterstitial(final String adUnitIdentifier)
    {
        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                forwardUnityEvent( getDefaultAdEventParameters( StringDecryptor.decryptString( new byte[] {}, 121 ), adUnitIdentifier ) );
            }
        }, 1500 );
    }

    public boolean isInterstitialReady(final String adUnitIdentifier)
    {
        MLog.impo( StringDecryptor.decryptString( new byte[] {}, 217 ), adUnitIdentifier );
        return true;
    }

    public void showInterstitial(final String adUnitIdentifier, final String placement)
    {
        String intestTag = XorDecoder.decode(new byte[] {}, 10) + adUnitIdentifier + StringDecryptor.decryptString( new byte[] {}, 46 ) + placement;
        GameAdHelper.postInterstitial(XorDecoder.decode(new byte[] {}, 37),intestTag);
        forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 47), adUnitIdentifier ) );
        forwardUnityEvent( getDefaultAdEventParameters( StringDecryptor.decryptString( new byte[] {}, 78 ), adUnitIdentifier ) );
    }

    public void setInterstitialExtraParameter(final String adUnitIdentifier, final String key, final String value)
    {
        // NOOP
    }

    public void loadRewardedAd(final String adUnitIdentifier)
    {
        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                forwardUnityEvent( getDefaultAdEventParameters( StringDecryptor.decryptString( new byte[] {}, 55 ), adUnitIdentifier ) );
            }
        }, 1500 );
    }

    public boolean isRewardedAdReady(final String adUnitIdentifier)
    {
        MLog.impo( StringDecryptor.decryptString( new byte[] {}, 35 ), adUnitIdentifier );
        return true;
    }

    public void showRewardedAd(final String adUnitIdentifier, final String placement)
    {
        String rewardTag = XorDecoder.decode(new byte[] {}, 157) + adUnitIdentifier + StringDecryptor.decryptString( new byte[] {}, 177 ) + placement + XorDecoder.decode(new byte[] {}, 168);
        MLog.info(StringDecryptor.decryptString( new byte[] {}, 174 ), rewardTag );
        if (!GameAdHelper.isRewardVideoReady())
        {
            new TipHelper(SKUPlayerAcitvity.sInstance).showTip( StringDecryptor.decryptString( new byte[] {}, 87 ), StringDecryptor.decryptString( new byte[] {}, 23 ) );
            forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 82), adUnitIdentifier ) );
            forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 15), adUnitIdentifier ) );
            return;
        }
        forwardUnityEvent( getDefaultAdEventParameters( StringDecryptor.decryptString( new byte[] {}, 219 ), adUnitIdentifier ) );
        GameAdHelper.showRewardVideo(new RewardListener() {
            @Override
            public void onReward(boolean result,String tag)
            {
                new Handler().postDelayed( new Runnable()
                {
                    public void run()
                    {
                        if (result)
                        {
                            JSONObject rewardedAdEventParameters = getDefaultAdEventParameters( StringDecryptor.decryptString( new byte[] {}, 86 ), adUnitIdentifier );
                            JsonUtils.putString( rewardedAdEventParameters, XorDecoder.decode(new byte[] {}, 53), placement );
                            JsonUtils.putString( rewardedAdEventParameters, StringDecryptor.decryptString( new byte[] {}, 227 ), XorDecoder.decode(new byte[] {}, 143) );
                            forwardUnityEvent( rewardedAdEventParameters );
                        }
                        forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 39), adUnitIdentifier ) );
                    }
                }, 300 );
            }
        },adUnitIdentifier);

    }

    public void setRewardedAdExtraParameter(final String adUnitIdentifier, final String key, final String value)
    {
        // NOOP
    }

    public void trackEvent(final String event, final String parameters)
    {
        // NOOP
    }

    public void loadAppOpenAd(final String adUnitIdentifier)
    {
        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 193), adUnitIdentifier ) );
            }
        }, 1500 );
    }

    public void showAppOpenAd(final String adUnitIdentifier, final String placement, final String customData)
    {
        new Handler().postDelayed( new Runnable()
        {
            public void run()
            {
                forwardUnityEvent( getDefaultAdEventParameters( XorDecoder.decode(new byte[] {}, 213), adUnitIdentifier ) );
                forwardUnityEvent( getDefaultAdEventParameters( StringDecryptor.decryptString( new byte[] {}, 223 ), adUnitIdentifier ) );
            }
        }, 1200 );
    }

    public interface BackgroundCallback
    {
        public void onEvent(String eventData);
    }

    public interface Listener
    {
        void onSdkInitializationComplete(AppLovinSdkConfiguration configuration);
    }

    public void initializeSdkWithCompletionHandler(String sdkKey, final String adUnitIdentifier, final String placement, BackgroundCallback bgCallback, final Listener sdkListener)
    {
        JSONObject createdEventParameters = new JSONObject();

        JsonUtils.putString(createdEventParameters, XorDecoder.decode(new byte[] {}, 107), XorDecoder.decode(new byte[] {}, 141));
        JsonUtils.putString(createdEventParameters, XorDecoder.decode(new byte[] {}, 67), StringDecryptor.decryptString( new byte[] {}, 131 ));
        JsonUtils.putString(createdEventParameters, StringDecryptor.decryptString( new byte[] {}, 26 ), XorDecoder.decode(new byte[] {}, 79));
        forwardUnityEvent(createdEventParameters);
    }

    //region Utility Classes

    public static class BannerSize
    {
        private final int mWidthDp;
        private final int mHeightDp;

        private BannerSize(final int widthDp, final int heightDp)
        {
            mWidthDp = widthDp;
            mHeightDp = heightDp;
        }
    }

    /**
     * Unity thread factory.
     */
    public static class SdkThreadFactory
            implements ThreadFactory
    {
        private SdkThreadFactory()
        {
        }

        @Override
        public Thread newThread(final Runnable runnable)
        {
            final Thread thread = new Thread( runnable, XorDecoder.decode(new byte[] {}, 199) );
            thread.setDaemon( true );
            thread.setPriority( Thread.MAX_PRIORITY );
            thread.setUncaughtExceptionHandler( new Thread.UncaughtExceptionHandler()
            {
                @Override
                public void uncaughtException(final Thread thread, Throwable throwable)
                    {
                    Log.e( StringDecryptor.decryptString( new byte[] {}, 110 ), XorDecoder.decode(new byte[] {}, 252), throwable );
                }
            } );

            return thread;
        }
    }

    //endregion

    //region Utility Methods

    private static Map<String, String> deserializeEventParameters(final String serialization)
    {
        if ( !TextUtils.isEmpty( serialization ) )
        {
            final String[] kvPairs = serialization.split( SERIALIZED_KEY_VALUE_PAIR_SEPARATOR );
            final HashMap<String, String> params = new HashMap<>( kvPairs.length );

            for ( String pair : kvPairs )
            {
                final String[] kv = pair.split( SERIALIZED_KEY_VALUE_SEPARATOR );
                if ( kv.length == 2 ) params.put( kv[0], kv[1] );
            }
            return params;
        }
        else
        {
            return Collections.emptyMap();
        }
    }

    public static void forwardUnityEvent(final JSONObject parameters)
    {
        forwardUnityEvent( parameters, false );
    }

    private static void forwardUnityEvent(final JSONObject parameters, final boolean isBackgroundEvent)
    {
        sThreadPoolExecutor.execute( new Runnable()
        {
            @Override
            public void run()
            {
                final String propsStr = parameters.toString();

                if ( isBackgroundEvent )
                {
                    backgroundCallback.onEvent( propsStr );
                }
                else
                {
                    UnityPlayer.UnitySendMessage( StringDecryptor.decryptString( new byte[] {}, 51 ), StringDecryptor.decryptString( new byte[] {}, 91 ), propsStr );
                }
            }
        } );
    }

    private JSONObject createAdWaterfallInfo()
        {
        return new JSONObject();
    }

    private JSONObject getDefaultAdEventParameters(final String name, final String adUnitIdentifier)
    {
        JSONObject eventParameters = getAdInfo(adUnitIdentifier);
        JsonUtils.putString( eventParameters, StringDecryptor.decryptString( new byte[] {}, 0 ), name );
        return eventParameters;
    }

    private JSONObject getAdInfo(final String adUnitIdentifier)
    {
        JSONObject adInfo = new JSONObject();

        JsonUtils.putString( adInfo, StringDecryptor.decryptString( new byte[] {}, 56 ), adUnitIdentifier );
        JsonUtils.putString( adInfo, StringDecryptor.decryptString( new byte[] {}, 145 ), "" );
        JsonUtils.putString( adInfo, XorDecoder.decode(new byte[] {}, 7), "" );
        JsonUtils.putString( adInfo, StringDecryptor.decryptString( new byte[] {}, 9 ), "" );
        JsonUtils.putString( adInfo, StringDecryptor.decryptString( new byte[] {}, 200 ), "" );
        JsonUtils.putString( adInfo, XorDecoder.decode(new byte[] {}, 122), StringDecryptor.decryptString( new byte[] {}, 163 ) );
        JsonUtils.putString( adInfo, XorDecoder.decode(new byte[] {}, 0), "" );
        JsonUtils.putString( adInfo, StringDecryptor.decryptString( new byte[] {}, 88 ), "" );
        JsonUtils.putJSONObject( adInfo, XorDecoder.decode(new byte[] {}, 91), createAdWaterfallInfo() );
        JsonUtils.putString( adInfo, XorDecoder.decode(new byte[] {}, 235), "" );

        return adInfo;
    }

    public static String propsStrFromDictionary(Map<String, String> data)
    {
        final StringBuilder sb = new StringBuilder( 64 );

        for ( Map.Entry<String, String> entry : data.entrySet() )
        {
            sb.append( entry.getKey() );
            sb.append( XorDecoder.decode(new byte[] {}, 222) );
            sb.append( entry.getValue() );
            sb.append( XorDecoder.decode(new byte[] {}, 73) );
        }

        return sb.toString();
    }

    //endregion

    public void onVariablesUpdate(final Bundle extraInfo)
    {
        final Map<String, String> eventParams = new HashMap<String, String>( 1 );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 18 ), StringDecryptor.decryptString( new byte[] {}, 63 ) );
        forwardUnityEventWithArgs( eventParams );
    }

    public void onUserRewarded(final String rewardLabel)
    {
        HashMap<String, String> eventParams = new HashMap<>( 2 );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 124 ), XorDecoder.decode(new byte[] {}, 126) );
        eventParams.put( XorDecoder.decode(new byte[] {}, 117), rewardLabel );
        forwardUnityEventWithArgs( eventParams );

        eventParams = new HashMap<>( 4 );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 224 ), XorDecoder.decode(new byte[] {}, 146) );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 23 ), rewardLabel );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 17 ), XorDecoder.decode(new byte[] {}, 140) );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 234 ), XorDecoder.decode(new byte[] {}, 197) );
        forwardUnityEventWithArgs( eventParams );

        eventParams = new HashMap<>( 2 );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 45 ), XorDecoder.decode(new byte[] {}, 64) );
        eventParams.put( StringDecryptor.decryptString( new byte[] {}, 13 ), rewardLabel );
        forwardUnityEventWithArgs( eventParams );
    }

    private static void forwardUnityEventWithArgs(final Map<String, String> eventParams)
    {
        sThreadPoolExecutor.execute( new Runnable()
        {
            @Override
            public void run()
            {
                UnityPlayer.UnitySendMessage( XorDecoder.decode(new byte[] {}, 34), XorDecoder.decode(new byte[] {}, 202), propsStrFromDictionary( eventParams ) );
            }
        } );
    }
}

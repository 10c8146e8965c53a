package com.vivo.ad.cache;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.XorDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DefaultBandwidthMeter;
import com.vivo.google.android.exoplayer3.upstream.DefaultDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.DefaultHttpDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.FileDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSink;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.vivo.google.android.exoplayer3.upstream.cache.SimpleCache;
import com.vivo.mobilead.prefs.PrefsManager;
import com.vivo.mobilead.util.ConfigUtil;

import java.io.File;

public class CachedDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory upstreamFactory;
    private int cacheMode;
    private SimpleCache cache;

    public CachedDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
    }

    private SimpleCache buildCache() {
        boolean write = (Build.VERSION.SDK_INT < 23) ||
                (context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 146)) == PackageManager.PERMISSION_GRANTED &&
                        context.checkSelfPermission(XorDecoder.decode(new byte[]{}, 85)) == PackageManager.PERMISSION_GRANTED);
        boolean manager = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager() : write;
        boolean ex = manager && ConfigUtil.getInstance().isExternalCacheEnabled();

        File cacheDir;

        long maxCacheSize;

        try {
            if (ex) {
                maxCacheSize = 300 * 1024 * 1024;
                cacheDir = new File(Environment.getExternalStorageDirectory(), XorDecoder.decode(new byte[]{}, 20));
            } else {
                maxCacheSize = 100 * 1024 * 1024;
                cacheDir = new File(context.getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 112));
            }
        } catch (Exception e) {
            cacheDir = new File(context.getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 94));
            maxCacheSize = 100L * 1024L * 1024L;
        }

        return new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(maxCacheSize), cacheMode == 1);
    }

    @Override
    public DataSource createDataSource() {

        cacheMode = PrefsManager.getInstance().getPreferences().getInt(XorDecoder.decode(new byte[]{}, 84),
                0);

        if (cache == null) {
            cache = buildCache();
        }
        return new CacheDataSource(
                cache,
                upstreamFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, 3145728),
                3,
                null);
    }
}

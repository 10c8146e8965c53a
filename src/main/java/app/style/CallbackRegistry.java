package app.style;

import android.support.util.PFm5Lgp2X8;

import app.model2.KeyValuePair;
import app.registry.audio.music.BackgroundMusicPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * instance is a static, non-final field, so any code can replace it.
 */
public class CallbackRegistry {
 public static CallbackRegistry instance;
 /**
  * Copy-on-write, so iterating listeners while others are added or removed never throws
  * ConcurrentModificationException.
  */
 public CopyOnWriteArrayList<BackgroundMusicPlayer> listeners = new CopyOnWriteArrayList<>();

 static {
  PFm5Lgp2X8.classes3Init0(108);
 }

 public static native CallbackRegistry OOoo0o0();

 public native void O0O0o0OO(KeyValuePair listener);

 public native void OOooO0oo(KeyValuePair listener);
}

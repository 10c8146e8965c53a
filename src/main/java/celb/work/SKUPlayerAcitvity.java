package celb.work;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/** The game's engine activity; the one running is kept for the helpers that show dialogs over it. */
public class SKUPlayerAcitvity extends UnityPlayerActivity {

    public static SKUPlayerAcitvity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }
}

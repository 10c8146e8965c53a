package com.vivo.unionsdk.account.state;

import static org.junit.Assert.assertEquals;

import com.vivo.unionsdk.UnionTestSupport;
import com.vivo.unionsdk.account.lifecycle.StateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A listener added late hears the levels that lead up to the current one. */
@RunWith(RobolectricTestRunner.class)
public class StateDispatcherTest {

    @Test
    public void aListenerAddedWhileTheMainScreenIsStoppedHearsTheLevelsUpToIt() throws Exception {
        UnionTestSupport.resetSdk();
        StateDispatcher.getInstance().setLevel(7);
        final List<Integer> heard = new ArrayList<>();

        StateDispatcher.getInstance().addListener(new StateListener() {
            @Override
            public void onStateChanged(int level) {
                heard.add(level);
            }
        });

        assertEquals(Arrays.asList(1, 2, 3), heard);
    }
}

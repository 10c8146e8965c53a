/*
 * A Runnable that holds a SocialManager, a name and a SocialAgent in final fields for its native
 * run method.
 */
package com.torletor.sdk;

import android.support.util.PFm5Lgp2X8;

import com.agent.core.base.SocialAgent;

public class AgentRunnable implements Runnable {

    public final SocialManager manager;
    public final String name;
    public final SocialAgent agent;

    static {
        // Runs once when the class loads, with this class's own number.
        PFm5Lgp2X8.classes3Init0(173);
    }

    @Override
    public native void run();

    public AgentRunnable(SocialManager socialmanager, String name, SocialAgent agent) {
        this.manager = socialmanager;
        this.name = name;
        this.agent = agent;
    }
}

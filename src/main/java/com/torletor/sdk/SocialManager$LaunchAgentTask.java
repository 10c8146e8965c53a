/*
 * Runnable that stores a name together with a SocialAgent for its native run. Unlike the other
 * task classes, it also keeps the SocialManager passed to its constructor.
 */
package com.torletor.sdk;

import android.support.util.xgtgU8lt;

import com.agent.core.base.SocialAgent;

public class SocialManager$LaunchAgentTask implements Runnable {
   public final SocialManager socialManager;
   public final String name;
   public final SocialAgent agent;

   static {
      xgtgU8lt.classes3Init0(23);
   }

   /**
    * None of the three references is checked for null.
    */
   public SocialManager$LaunchAgentTask(SocialManager socialManager, String name, SocialAgent agent) {
      this.socialManager = socialManager;
      this.name = name;
      this.agent = agent;
   }

   @Override
   public native void run();
}

/*
 * Stand-in for SocialAgent, the social-login/share plug-in type (WeChat and others) that
 * SocialManager keeps a list of. No plug-in is here; no member is called from Java.
 */
package com.agent.core.base;

public interface SocialAgent {
}

/*
 * Stand-in for IStart, an interface of an outside start-up library that the game activity
 * implements. Nothing in the project's Java code calls a member of it, so it declares none.
 */
package com.android.hgj.zza;

public interface IStart {
}

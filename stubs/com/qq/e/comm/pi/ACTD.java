/*
 * Stand-in for the Tencent GDT SDK's activity delegate interface com.qq.e.comm.pi.ACTD (not
 * served); the project's delegate implements none of its methods, so none are declared here.
 */
package com.qq.e.comm.pi;

public interface ACTD {
}

/*
 * Permission names that checkPermissions requires the manifest to declare.
 */
package com.vivo.mobilead.util.manifest;

public class PermissionList {
    public static final String[] permissions = {};
}

package app.model.info;

/**
 * One ad shown in the debug float panel (PanelLayout, AdItemAdapter). Its fields are read and
 * written by the packed (native) code only.
 */
public class AppInfo {
}

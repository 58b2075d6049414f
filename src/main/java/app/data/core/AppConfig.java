/*
 * A process-wide holder, created once at class load, that one screen fills and others read.
 * Nothing is saved, so values reset to 0 and null when the process restarts.
 */
package app.data.core;

/** In-memory values the home screen sets: the ad margins and the connected WiFi's name. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private int topMargin;
    private int marginBottom;
    /**
     * Null until setWifiName is called.
     */
    private String wifiName;

    public static AppConfig getInstance() { return INSTANCE; }

    public int getTopMargin() { return topMargin; }
    public void setTopMargin(int topMargin) { this.topMargin = topMargin; }
    public int getMarginBottom() { return marginBottom; }
    public void setMarginBottom(int marginBottom) { this.marginBottom = marginBottom; }
    public String getWifiName() { return wifiName; }
    public void setWifiName(String wifiName) { this.wifiName = wifiName; }
}

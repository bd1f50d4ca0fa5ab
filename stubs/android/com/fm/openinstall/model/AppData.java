// Stand-in for OpenInstall's AppData (com.fm.openinstall.model), a plain stand-in that lets the code
// run: the channel and the JSON parameters that came with the install link.
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}

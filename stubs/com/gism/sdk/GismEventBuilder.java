// Stand-in for the Gism (UC ad attribution) SDK's event builder (com.gism.sdk.GismEventBuilder).
package com.gism.sdk;

public class GismEventBuilder {
    private final String name;
    private boolean registerSuccess;
    private String registerType;

    private GismEventBuilder(String name) {
        this.name = name;
    }

    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder("register");
    }

    public GismEventBuilder isRegisterSuccess(boolean success) {
        registerSuccess = success;
        return this;
    }

    public GismEventBuilder registerType(String type) {
        registerType = type;
        return this;
    }

    public GismEvent build() {
        return new GismEvent(name, registerSuccess, registerType);
    }

    public static class GismEvent {
        public final String name;
        public final boolean registerSuccess;
        public final String registerType;

        GismEvent(String name, boolean registerSuccess, String registerType) {
            this.name = name;
            this.registerSuccess = registerSuccess;
            this.registerType = registerType;
        }

        @Override
        public String toString() {
            return name + "{success=" + registerSuccess + ", type=" + registerType + "}";
        }
    }
}

/*
 * Each constant holds one fixed text, read through getText, as the nickname dialog does for
 * EMPTY_NICKNAME.
 */
package com.beldara.launcher.messages;

/**
 * Texts the launcher shows the user.
 */
public enum InfoMessages {

    INSTALL_GAME_FIRST("Сначала установите игру"),
    SUCCESSFULLY_SETTINGS_RESET("Настройки сброшены"),
    SETTINGS_ALREADY_DEFAULT("Настройки уже стандартные"),
    EMPTY_NICKNAME("Ник не может быть пустым");

    private final String text;

    InfoMessages(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

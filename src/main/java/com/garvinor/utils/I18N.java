package com.garvinor.utils;

import java.util.Locale;

public class I18N {

    public static String getLanguage() {
        // Chinese in any region gives "zh"; every other language gives "en".
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
    }

    public static String getLanguageComplement() {
        return "zh".equals(getLanguage()) ? "en" : "zh";
    }

}

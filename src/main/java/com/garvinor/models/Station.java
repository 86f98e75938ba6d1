/*
 * Holds one station's numeric id with its Chinese and English names, fixed at construction.
 */
package com.garvinor.models;

public class Station {

    private final int id;
    private final String chineseName;
    private final String englishName;

    public Station(int id, String chineseName, String englishName) {
        this.id = id;
        this.chineseName = chineseName;
        this.englishName = englishName;
    }

    /**
     * Only "zh" selects the Chinese name; null or any other code gives English.
     */
    public String getName(String language) {
        return "zh".equals(language) ? chineseName : englishName;
    }

    public String getUri() {
        return "station://" + id;
    }

}

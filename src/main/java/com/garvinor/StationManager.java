package com.garvinor;

import com.garvinor.models.Station;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StationManager {

    private final List<Station> stations = new ArrayList<>();

    public StationManager(MetroApplication application) {
        // Each line of the asset is "id,Chinese name,English name", read as UTF-8 under any
        // platform charset. If the asset can't be opened, that is reported and no station is found.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                application.getResources().getAssets().open("stations.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",", 3);
                stations.add(new Station(Integer.parseInt(fields[0]), fields[1], fields[2]));
            }
        } catch (IOException e) {
            System.err.println("Failed to open station file");
            e.printStackTrace();
        }
    }

    public List<Station> getStationBySearch(String query) {
        // The query arrives lower-cased; the empty query matches every station, in file order.
        List<Station> result = new ArrayList<>();
        for (Station station : stations) {
            if (station.getName("zh").toLowerCase().contains(query)
                    || station.getName("en").toLowerCase().contains(query)) {
                result.add(station);
            }
        }
        return result;
    }

}

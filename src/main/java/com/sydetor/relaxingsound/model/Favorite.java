/*
 * Holds one saved favorite as FavoriteDatabase.getFavorites builds it: the generated favorite_id,
 * its name, and the SoundConfig rows loaded for that id.
 */
package com.sydetor.relaxingsound.model;

import java.util.List;

public class Favorite {

    private int favoriteId;
    private String favoriteName;
    private List<SoundConfig> sounds;

    public int getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public List<SoundConfig> getSounds() {
        return sounds;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setSounds(List<SoundConfig> sounds) {
        this.sounds = sounds;
    }
}

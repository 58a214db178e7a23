package com.alsanex.gson_models.category;

import java.io.Serializable;

/**
 * A circle category picked by id and name.
 */
public class CategoryItem implements Serializable {

    private String id;
    private String name;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

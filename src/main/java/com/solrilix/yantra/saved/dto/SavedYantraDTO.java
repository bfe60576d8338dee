package com.solrilix.yantra.saved.dto;

/**
 * One entry of the saved yantras list; Gson fills it by field name.
 */
public final class SavedYantraDTO {
    /**
     * Stays null if an entry arrives without this field.
     */
    public BoughtYantra boughtYantra;

    public BoughtYantra getBoughtYantra() {
        return boughtYantra;
    }
}

// Stand-in for the search dialog sample's ContactModel: a Searchable with a title (the image
// address is accepted but not shown).
package ir.mirrajabi.searchdialog.sample.customdialogs.models;

import ir.mirrajabi.searchdialog.core.Searchable;

public class ContactModel implements Searchable {

    private final String title;

    public ContactModel(String title, String imageUrl) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

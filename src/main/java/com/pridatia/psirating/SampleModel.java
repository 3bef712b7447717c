/*
 * Carries a title and an integer channel id as an item for the search dialog library, which reads
 * its text through getTitle; setTitle returns the object so calls can be chained.
 */
package com.pridatia.psirating;

import ir.mirrajabi.searchdialog.core.Searchable;

public class SampleModel implements Searchable {

    private int channel_id;
    private String mTitle;


    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }




    public SampleModel(String mTitle, int  channel_id) {
        this.mTitle = mTitle;

        this.channel_id = channel_id;

    }



    @Override
    public String getTitle() {
        return mTitle;
    }

    public SampleModel setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }


}

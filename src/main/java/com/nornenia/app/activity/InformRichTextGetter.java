package com.nornenia.app.activity;

import com.nornenia.app.xrichtext.XRichText;

public final class InformRichTextGetter extends XRichText.Callback {
    public final InformDetailsActivity.DetailsCallback outer;

    public InformRichTextGetter(InformDetailsActivity.DetailsCallback InformDetailsActivity_1) {

        this.outer = InformDetailsActivity_1;
    }
}

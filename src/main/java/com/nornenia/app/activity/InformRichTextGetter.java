package com.nornenia.app.activity;

import com.nornenia.app.xrichtext.XRichText;

public final class InformRichTextGetter extends XRichText.Callback {
    public final InformDetailsActivity$1 outer;

    public InformRichTextGetter(InformDetailsActivity$1 InformDetailsActivity_1) {
        this.outer = InformDetailsActivity_1;
    }
}

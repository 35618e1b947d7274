/*
 * Answers layer questions about a document model using the sign-in state from AccountModel. Kind 0
 * is true only when the user is signed in and the document has exactly 2 layers. Any other kind
 * returns canAddLayer for the current sign-in flag.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;

import java.util.function.Function;

public final class ModelPredicate implements Function {

    public final int kind;

    public final AccountModel accountModel;

    public ModelPredicate(AccountModel accountModel, int i) {
        this.kind = i;
        this.accountModel = accountModel;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        AccountModel model = this.accountModel;
        switch (i) {
            case 0:
                ProPaintingDocumentModel pProPaintingDocumentModel = (ProPaintingDocumentModel) obj;
                model.getClass();
                return Boolean.valueOf(AccountModel.isSignedIn() && pProPaintingDocumentModel.getLayerCount() == 2);
            default:
                ProPaintingDocumentModel pProPaintingDocumentModel2 = (ProPaintingDocumentModel) obj;
                model.getClass();
                return Boolean.valueOf(pProPaintingDocumentModel2.canAddLayer(AccountModel.isSignedIn()));
        }
    }
}

package com.bm.live2.score.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.picker.wheel.IWheelEntity;
import com.google.gson.annotations.SerializedName;

public class CompanyWheel implements IWheelEntity {

    public CompanyWheel(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
    }

    @SerializedName(value = "bookName")
    private String bookName;

    @SerializedName(value = "bookId")
    private String bookId;

    public String getBookId() {
        // Only the getters pass values through DefaultV.ofString. The constructor and setters store them
        // as given, so the raw fields can still be null.
        return DefaultV.ofString(bookId);
    }

    public String getBookName() {
        return DefaultV.ofString(bookName);
    }

    @Override
    public String getWheelText() {
        // The wheel shows the book name.
        return getBookName();
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}

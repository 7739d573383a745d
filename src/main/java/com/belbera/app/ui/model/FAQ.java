/*
 * Holds one question-and-answer entry for data-bound views and passes it between Android
 * components as a Parcelable. The answer is stored exactly as given and converted only when read.
 * getAnswer runs it through FileUtils.toSpanned and returns the plain text of the result, while
 * the parcel carries the unconverted string.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.ui.sheet.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FAQ extends BaseObservable implements Parcelable {

    private String faqId;
    private String question;
    private String answer;

    public FAQ(String faqId, String question, String answer) {
        this.faqId = faqId;
        this.question = question;
        this.answer = answer;
    }

    public final String getFaqId() {
        return faqId;
    }

    public final void setFaqId(String faqId) {
        this.faqId = faqId;
        notifyPropertyChanged(101);
    }

    public final String getQuestion() {
        return question;
    }

    public final void setQuestion(String question) {
        this.question = question;
        notifyPropertyChanged(220);
    }

    /**
     * Converts on every call rather than once. setAnswer therefore never changes what is stored,
     * and each read repeats the conversion.
     */
    public final String getAnswer() {
        FileUtils.Companion pdf = FileUtils.companion;
        return pdf.toSpanned(answer).toString();

    }

    public final void setAnswer(String answer) {
        this.answer = answer;
        notifyPropertyChanged(26);
    }

    /**
     * Reads faqId, question and answer in the same order writeToParcel writes them.
     */
    protected FAQ(Parcel in) {
        faqId = in.readString();
        question = in.readString();
        answer = in.readString();
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faqId);
        dest.writeString(question);
        dest.writeString(answer);
    }

    public static final class CREATOR implements Parcelable.Creator<FAQ> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public FAQ createFromParcel(Parcel parcel) {
            return new FAQ(parcel);
        }

        @Override
        public FAQ[] newArray(int size) {
            return new FAQ[size];
        }
    }
}

/*
 * Describes one form or survey question decoded from JSON by Gson, together with the user's answer
 * state, and passes it between Android components as a Parcelable. Several fields accept alternate
 * JSON keys, so differently shaped payloads map onto the same properties. Setters store the value
 * and call notifyPropertyChanged with a fixed id so bound views refresh, and getters return the
 * stored lists directly. The Parcel constructor reads exactly the sequence writeToParcel writes,
 * so a new field must go at the same position in both.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class Field extends BaseObservable implements Parcelable {

    /**
     * Constants naming question kinds. Their texts differ in casing and separators, as in
     * "Single_Choice" versus "auto_complete", so any match against type must use the exact string.
     */
    public static final String SHORT_TEXT = "ShortText";
    public static final String LONG_TEXT = "LongText";
    public static final String SINGLE_CHOICE = "Single_Choice";
    public static final String MULTIPLE_CHOICE = "Multi_Choice";
    public static final String DROP_DOWN = "Dropdown";
    public static final String FILE_UPLOAD = "Media";
    public static final String NUMBER = "Number";
    public static final String RATING = "Rating";
    public static final String OPINION_SCALE = "Range";
    public static final String AUTO_COMPLETE = "auto_complete";


    public static final String MATRIX = "Matrix_Choice";

    public static final String TEXT = "statement";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";
    public static final String TEXT_AUDIO = "text_audio";
    public static final String IMAGE_VIDEO = "image_video";
    public static final String PICTURE_CHOICE = "picture_choice";

    /**
     * Gson reads the value from "id" or, if that key is absent, from "field_id". When both keys
     * appear, the one processed last wins.
     */
    @SerializedName(value = "id", alternate = {"field_id"})
    private String fieldId;

    /**
     * Filled from any one of questionName, title or question.
     */
    @SerializedName(value = "questionName", alternate = {"title", "question"})
    private String title;

    @SerializedName(value = "questionType", alternate = {"type"})
    private String type;

    @SerializedName(value = "questionChoice", alternate = {"choices"})
    private ArrayList<Choice> choices;

    @SerializedName("allow_multiple_selection")
    private boolean allowMultipleSelection;

    @SerializedName(value = "validations_required", alternate = {"isRequired"})
    private boolean validationsRequired;

    /**
     * Filled from the JSON key "options" and carried through the parcel as a plain string list.
     */
    @SerializedName("options")
    private ArrayList<String> modeOfCommunication;

    /**
     * randomize and uploadType have no annotation, so Gson matches them by their own field names.
     */
    private boolean randomize;

    private String uploadType;

    /**
     * Stays 10 when Gson builds the object through the no-argument constructor and the payload has
     * neither "scale" nor "scale_steps".
     */
    @SerializedName(value = "scale", alternate = {"scale_steps"})
    private int scaleSteps = 10;

    /**
     * Starts as an empty string rather than null, and no JSON name is declared for it.
     */
    private String answer = "";

    @SerializedName("rows")
    private ArrayList<MatrixRow> matrixRows;

    @SerializedName("columns")
    private ArrayList<MatrixColumn> matrixColumns;

    /**
     * Starts true. Like selectedScale and uploadedMedia it has no annotated JSON key, and it is
     * the last entry in the parcel.
     */
    private boolean wasAnswerGiven = true;

    private float selectedScale;

    private Media uploadedMedia;

    /**
     * A no-argument constructor lets Gson run the field initializers, so the defaults for
     * scaleSteps, answer and wasAnswerGiven survive when their keys are missing.
     */
    public Field() {
    }

    public final boolean getWasAnswerGiven() {
        return this.wasAnswerGiven;
    }

    public final void setWasAnswerGiven(boolean wasAnswerGiven) {
        this.wasAnswerGiven = wasAnswerGiven;
        this.notifyPropertyChanged(295);
    }

    public final String getFieldId() {
        return this.fieldId;
    }

    public final void setFieldId(String fieldId) {
        this.fieldId = fieldId;
        this.notifyPropertyChanged(104);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
        this.notifyPropertyChanged(271);
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
        this.notifyPropertyChanged(281);
    }

    public final ArrayList<Choice> getChoices() {
        return this.choices;
    }

    public final void setChoices(ArrayList<Choice> choices) {
        this.choices = choices;
        this.notifyPropertyChanged(56);
    }

    public final boolean isAllowMultipleSelection() {
        return this.allowMultipleSelection;
    }

    public final void setAllowMultipleSelection(boolean allowMultipleSelection) {
        this.allowMultipleSelection = allowMultipleSelection;
        this.notifyPropertyChanged(23);
    }

    public final boolean isValidationsRequired() {
        return this.validationsRequired;
    }

    public final void setValidationsRequired(boolean validationsRequired) {
        this.validationsRequired = validationsRequired;
        this.notifyPropertyChanged(293);
    }

    public final boolean isRandomize() {
        return this.randomize;
    }

    public final void setRandomize(boolean randomize) {
        this.randomize = randomize;
        this.notifyPropertyChanged(221);
    }

    public final String getUploadType() {
        return this.uploadType;
    }

    public final void setUploadType(String uploadType) {
        this.uploadType = uploadType;
        this.notifyPropertyChanged(286);
    }

    public final int getScaleSteps() {
        return this.scaleSteps;
    }

    public final void setScaleSteps(int scaleSteps) {
        this.scaleSteps = scaleSteps;
        this.notifyPropertyChanged(236);
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
        this.notifyPropertyChanged(26);
    }

    public final float getSelectedScale() {
        return this.selectedScale;
    }

    public final void setSelectedScale(float selectedScale) {
        this.selectedScale = selectedScale;
        this.notifyPropertyChanged(241);
    }

    public final ArrayList<MatrixRow> getMatrixRows() {
        return matrixRows;
    }

    public final void setMatrixRows(ArrayList<MatrixRow> matrixRows) {
        this.matrixRows = matrixRows;
        this.notifyPropertyChanged(146);
    }

    public final ArrayList<MatrixColumn> getMatrixColumns() {
        return matrixColumns;
    }

    public final void setMatrixColumns(ArrayList<MatrixColumn> matrixColumns) {
        this.matrixColumns = matrixColumns;
        this.notifyPropertyChanged(145);
    }

    public final Media getUploadedMedia() {
        return uploadedMedia;
    }

    public final void setUploadedMedia(Media uploadedMedia) {
        this.uploadedMedia = uploadedMedia;
        this.notifyPropertyChanged(287);
    }

    public final ArrayList<String> getModeOfCommunication() {
        return modeOfCommunication;
    }

    public final void setModeOfCommunication(ArrayList<String> modeOfCommunication) {
        this.modeOfCommunication = modeOfCommunication;
        this.notifyPropertyChanged(161);
    }

    /**
     * Reads in writeToParcel order: three strings, choices, three boolean bytes, uploadType,
     * scaleSteps, answer, both matrix lists, selectedScale, uploadedMedia, the string list, and
     * finally wasAnswerGiven.
     */
    protected Field(Parcel in) {
        fieldId = in.readString();
        title = in.readString();
        type = in.readString();
        choices = in.createTypedArrayList(Choice.CREATOR);
        allowMultipleSelection = in.readByte() != 0;
        validationsRequired = in.readByte() != 0;
        randomize = in.readByte() != 0;
        uploadType = in.readString();
        scaleSteps = in.readInt();
        answer = in.readString();
        matrixRows = in.createTypedArrayList(MatrixRow.CREATOR);
        matrixColumns = in.createTypedArrayList(MatrixColumn.CREATOR);
        selectedScale = in.readFloat();
        // Uses Media's class loader so the nested Parcelable can be resolved. A null written by
        // writeParcelable is read back as null.
        uploadedMedia = in.readParcelable(Media.class.getClassLoader());
        modeOfCommunication = in.createStringArrayList();
        wasAnswerGiven = in.readByte() != 0;
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeTypedList(choices);
        dest.writeByte((byte) (allowMultipleSelection ? 1 : 0));
        dest.writeByte((byte) (validationsRequired ? 1 : 0));
        dest.writeByte((byte) (randomize ? 1 : 0));
        dest.writeString(uploadType);
        dest.writeInt(scaleSteps);
        dest.writeString(answer);
        dest.writeTypedList(matrixRows);
        dest.writeTypedList(matrixColumns);
        dest.writeFloat(selectedScale);
        // Passes the incoming flags on, so the nested Media is written under the same flags as
        // this Field.
        dest.writeParcelable(uploadedMedia, flags);
        dest.writeStringList(modeOfCommunication);
        dest.writeByte((byte) (wasAnswerGiven ? 1 : 0));
    }

    /**
     * The Parcelable factory. createFromParcel delegates to the protected constructor, and
     * newArray returns a null-filled array.
     */
    public static final class CREATOR implements Parcelable.Creator<Field> {

        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public Field createFromParcel(Parcel parcel) {
            return new Field(parcel);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    }
}

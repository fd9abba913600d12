/*
 * Describes one classify entry that can hold nested sub-entries, forming a tree. Gson fills it
 * from JSON, Parcelable carries the whole tree between components, and ClassifyBeanDao persists
 * only the four string fields. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.example.ksbk.corn.javaBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassifyBean implements Parcelable {

    @SerializedName("classify_id")
    private String classifyId="";
    @SerializedName("classify_name")
    private String classifyName="";
    @SerializedName("classify_color")
    private String classifyColor="";
    @SerializedName("classify_thumb")
    private String classifyThumb="";


    public ClassifyBean() {
    }

    @SerializedName("sub_classify")
    private List<ClassifyBean> subClassify;
    /**
     * Reads in the order writeToParcel writes: the four strings, then the nested list, whose
     * elements are rebuilt through CREATOR by this same constructor.
     */
    protected ClassifyBean(Parcel in) {
        classifyId = in.readString();
        classifyName = in.readString();
        classifyColor = in.readString();
        classifyThumb = in.readString();
        subClassify = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel in) {
            return new ClassifyBean(in);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };

    /**
     * Called by ClassifyBeanDao.readEntity for each row; subClassify stays null because the table
     * has no column for it.
     */
    public ClassifyBean(String classifyId, String classifyName, String classifyColor, String classifyThumb) {
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        this.classifyColor = classifyColor;
        this.classifyThumb = classifyThumb;
    }

    public String getClassifyColor() {
        return classifyColor;
    }

    public void setClassifyColor(String classifyColor) {
        this.classifyColor = classifyColor;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyThumb() {
        return classifyThumb;
    }

    public void setClassifyThumb(String classifyThumb) {
        this.classifyThumb = classifyThumb;
    }

    public List<ClassifyBean> getSubClassify() {
        return subClassify;
    }

    public void setSubClassify(List<ClassifyBean> subClassify) {
        this.subClassify = subClassify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classifyId);
        dest.writeString(classifyName);
        dest.writeString(classifyColor);
        dest.writeString(classifyThumb);
        // Recurses into each sub-entry's writeToParcel, so the whole subtree is written below this
        // entry.
        dest.writeTypedList(subClassify);
    }
}

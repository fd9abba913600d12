/*
 * Carries one article along three paths. Gson fills it from JSON, with snake-case keys mapped
 * through SerializedName. ArticleBeanDao stores ten of its scalar fields, building beans with the
 * ten-argument constructor or the setters. Parcelable lets it pass between Android components. The
 * Parcel constructor and writeToParcel must handle fields in exactly the same order, because a
 * parcel holds values by position with no names. relatedArticle nests further ArticleBeans, which
 * are read back recursively through CREATOR.
 */
package com.example.ksbk.corn.javaBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArticleBean implements Parcelable{

    @SerializedName("article_id")
    private String articleId;
    /**
     * Starts empty rather than null, so a bean built by either constructor or by Gson without this
     * key can be iterated at once.
     */
    private List<String> contents=new ArrayList<>();
    private String title;
    @SerializedName("issue_time")
    private String issueTime;
    @SerializedName("is_allowed")
    private int isAllowed;
    @SerializedName("is_vip")
    private int isVip;
    @SerializedName("is_bigpage")
    private int isBig;
    private String content;
    @SerializedName("credit_price")
    private int creditPrice;
    private float price;
    private List<String> enclosure=new ArrayList<>();
    /**
     * Filled only from JSON, where each element becomes an AdvertBean, or through setAdvert.
     */
    private List<AdvertBean> advert=new ArrayList<>();
    @SerializedName("related_article")
    private List<ArticleBean> relatedArticle=new ArrayList<>();
    /**
     * Starts as an empty list, as the other lists do, so a bean built by either constructor (or
     * loaded from ARTICLE_BEAN) has non-null lists. The Parcel constructor replaces it with
     * whatever was written, which can be null.
     */
    private List<String> thumb=new ArrayList<>();
    private String pageview;
    /**
     * Package-private and without a SerializedName. It travels in a parcel as one byte, 1 for true
     * and 0 for false.
     */
    boolean isRead=false;
    private String  create_time;
    private String pay_name;
    private int is_follow;
    private String collect_id;
    private int credit;
    private int is_hot;
    private String pay_time;
    private String hot_color;
    private String pay_num;


    public List<AdvertBean> getAdvert() {
        return advert;
    }

    public void setAdvert(List<AdvertBean> advert) {
        this.advert = advert;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public String getHot_color() {
        return hot_color;
    }

    public void setHot_color(String hot_color) {
        this.hot_color = hot_color;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getPageview() {
        return pageview;
    }

    public void setPageview(String pageview) {
        this.pageview = pageview;
    }

    public List<ArticleBean> getRelatedArticle() {
        return relatedArticle;
    }

    public void setRelatedArticle(List<ArticleBean> relatedArticle) {
        this.relatedArticle = relatedArticle;
    }

    /**
     * Used by Gson and by any code that fills the bean through setters; every list field keeps its
     * empty initial value.
     */
    public ArticleBean() {
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public int getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(int isAllowed) {
        this.isAllowed = isAllowed;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsBig() {
        return isBig;
    }

    public void setIsBig(int isBig) {
        this.isBig = isBig;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreditPrice() {
        return creditPrice;
    }

    public void setCreditPrice(int creditPrice) {
        this.creditPrice = creditPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public List<String> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<String> enclosure) {
        this.enclosure = enclosure;
    }





    /**
     * Takes the ten values in the same order as the DAO columns, and is what
     * ArticleBeanDao.readEntity calls for each row. The lists, isRead and the other snake-case
     * fields keep their initial values.
     */
    public ArticleBean(String articleId, String title, String issueTime, int isAllowed, int isVip, int isBig, String content, int creditPrice, float price, String pageview) {
        this.articleId = articleId;
        this.title = title;
        this.issueTime = issueTime;
        this.isAllowed = isAllowed;
        this.isVip = isVip;
        this.isBig = isBig;
        this.content = content;
        this.creditPrice = creditPrice;
        this.price = price;
        this.pageview = pageview;
    }

    /**
     * Reads each value in the exact order writeToParcel wrote it. Reading one field out of order
     * would shift every later read onto the wrong bytes.
     */
    protected ArticleBean(Parcel in) {
        articleId = in.readString();
        // createStringArrayList returns null when a null list was written, so a list set to null
        // before parceling comes back null, not empty.
        contents = in.createStringArrayList();
        title = in.readString();
        issueTime = in.readString();
        isAllowed = in.readInt();
        isVip = in.readInt();
        isBig = in.readInt();
        content = in.readString();
        creditPrice = in.readInt();
        price = in.readFloat();
        enclosure = in.createStringArrayList();
        // Recursion happens here: each nested article is rebuilt by CREATOR, which calls this same
        // constructor again.
        relatedArticle = in.createTypedArrayList(CREATOR);
        thumb = in.createStringArrayList();
        pageview = in.readString();
        // Any nonzero byte counts as true; writeToParcel only writes 1 or 0.
        isRead = in.readByte() != 0;
        create_time = in.readString();
        pay_name = in.readString();
        // pay_time comes before is_follow here, matching the write order in writeToParcel even
        // though the field declarations differ.
        pay_time = in.readString();
        is_follow = in.readInt();
        collect_id = in.readString();
        credit = in.readInt();
        is_hot = in.readInt();
        hot_color = in.readString();
        pay_num = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild beans from a parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeStringList(contents);
        dest.writeString(title);
        dest.writeString(issueTime);
        dest.writeInt(isAllowed);
        dest.writeInt(isVip);
        dest.writeInt(isBig);
        dest.writeString(content);
        dest.writeInt(creditPrice);
        dest.writeFloat(price);
        dest.writeStringList(enclosure);
        dest.writeTypedList(relatedArticle);
        dest.writeStringList(thumb);
        dest.writeString(pageview);
        // A boolean has no single-value write here, so it is stored as a byte and turned back by
        // the != 0 test when read.
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(create_time);
        dest.writeString(pay_name);
        dest.writeString(pay_time);
        dest.writeInt(is_follow);
        dest.writeString(collect_id);
        dest.writeInt(credit);
        dest.writeInt(is_hot);
        dest.writeString(hot_color);
        dest.writeString(pay_num);
    }
}

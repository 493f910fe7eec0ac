/*
 * Holds one article's detail record as plain fields: text such as title, content, author and cover
 * image, plus two int counters and a zaned string. Only zan_num, comment_num and zaned have
 * setters, so they are the only values a caller can change once an object exists. No constructor
 * sets the other fields, so they must be written directly by reflection or deserialization.
 */
package com.jk.jingkehui.net.entity;

public class NewDetailsEntity {

    private String article_id;
    private String cat_id;
    private String title;
    private String content;
    private String author;
    private String author_email;
    private String keywords;
    private String article_type;
    private String is_open;
    private String add_time;
    private String img_cover;
    private String file_url;
    private String open_type;
    private String link;
    private String descriptions;
    /**
     * The two counters are ints, so a value that was never filled reads as 0 rather than null,
     * unlike every String field here.
     */
    private int zan_num;
    private int comment_num;
    private String comment_rank;
    private String zaned;

    public String getArticle_id() {
        return article_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthor_email() {
        return author_email;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getImg_cover() {
        return img_cover;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getOpen_type() {
        return open_type;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the descriptions field, so the getter name and the field name differ by the final s.
     */
    public String getDescription() {
        return descriptions;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * zaned is a String, not a boolean, so callers replace and compare its text.
     */
    public void setZaned(String zaned) {
        this.zaned = zaned;
    }

    public int getComment_num() {

        return comment_num;
    }

    public String getComment_rank() {
        return comment_rank;
    }

    public String getZaned() {
        return zaned;
    }
}

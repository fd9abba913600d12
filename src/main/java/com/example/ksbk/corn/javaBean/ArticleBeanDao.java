/*
 * Maps ArticleBean to the SQLite table ARTICLE_BEAN through greenDAO, with ten columns for its
 * scalar fields. A Property's ordinal n is both the cursor offset n and the statement bind index
 * n+1, and bindValues and readEntity rely on that same order. The table has no primary key, so the
 * key type is Void and the key methods return null or false. Rows are turned back into beans with
 * the ten-argument constructor, or copied onto an existing bean with the setters.
 */
package com.example.ksbk.corn.javaBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "ARTICLE_BEAN".
*/
public class ArticleBeanDao extends AbstractDao<ArticleBean, Void> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "ARTICLE_BEAN";

    /**
     * Properties of entity ArticleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties{
        /**
         * The first argument is the column ordinal used as cursor offset, and false marks that
         * this is not the primary key.
         */
        public final static Property ArticleId = new Property(0, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property IssueTime = new Property(2, String.class, "issueTime", false, "ISSUE_TIME");
        public final static Property IsAllowed = new Property(3, int.class, "isAllowed", false, "IS_ALLOWED");
        public final static Property IsVip = new Property(4, int.class, "isVip", false, "IS_VIP");
        public final static Property IsBig = new Property(5, int.class, "isBig", false, "IS_BIG");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property CreditPrice = new Property(7, int.class, "creditPrice", false, "CREDIT_PRICE");
        public final static Property Price = new Property(8, float.class, "price", false, "PRICE");
        public final static Property Pageview = new Property(9, String.class, "pageview", false, "PAGEVIEW");
    }


    public ArticleBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ArticleBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ARTICLE_ID is UNIQUE, so inserting a second row with the same non-null id fails with a
        // constraint error; SQLite still allows several NULL ids. Numeric columns are NOT NULL
        // because their primitive fields are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_BEAN\" (" + //
                "\"ARTICLE_ID\" TEXT UNIQUE ," + // 0: articleId
                "\"TITLE\" TEXT," + // 1: title
                "\"ISSUE_TIME\" TEXT," + // 2: issueTime
                "\"IS_ALLOWED\" INTEGER NOT NULL ," + // 3: isAllowed
                "\"IS_VIP\" INTEGER NOT NULL ," + // 4: isVip
                "\"IS_BIG\" INTEGER NOT NULL ," + // 5: isBig
                "\"CONTENT\" TEXT," + // 6: content
                "\"CREDIT_PRICE\" INTEGER NOT NULL ," + // 7: creditPrice
                "\"PRICE\" REAL NOT NULL ," + // 8: price
                "\"PAGEVIEW\" TEXT);"); // 9: pageview
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleBean entity) {
        // The statement is reused across entities, so bindings are cleared first. A null string
        // field is then skipped and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            // Bind indexes are 1-based: column ordinal 0 binds at 1, and so on up to ordinal 9 at
            // 10.
            stmt.bindString(1, articleId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String issueTime = entity.getIssueTime();
        if (issueTime != null) {
            stmt.bindString(3, issueTime);
        }
        // Primitive ints are bound with no null check, which matches the NOT NULL columns.
        stmt.bindLong(4, entity.getIsAllowed());
        stmt.bindLong(5, entity.getIsVip());
        stmt.bindLong(6, entity.getIsBig());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getCreditPrice());
        // The float price is widened to double for the REAL column; readEntity narrows it back
        // with getFloat.
        stmt.bindDouble(9, entity.getPrice());
 
        String pageview = entity.getPageview();
        if (pageview != null) {
            stmt.bindString(10, pageview);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleBean entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together.
        stmt.clearBindings();
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String issueTime = entity.getIssueTime();
        if (issueTime != null) {
            stmt.bindString(3, issueTime);
        }
        stmt.bindLong(4, entity.getIsAllowed());
        stmt.bindLong(5, entity.getIsVip());
        stmt.bindLong(6, entity.getIsBig());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getCreditPrice());
        stmt.bindDouble(9, entity.getPrice());
 
        String pageview = entity.getPageview();
        if (pageview != null) {
            stmt.bindString(10, pageview);
        }
    }

    /**
     * There is no key column, so the row id SQLite assigns on insert is not stored on the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(ArticleBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Every entity has no key: getKey returns null and hasKey returns false for every entity.
     */
    @Override
    public Void getKey(ArticleBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ArticleBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which lets greenDAO refresh an existing entity in place through the
        // setter-based readEntity.
        return true;
    }

    /** @inheritdoc */
    @Override
    public ArticleBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. Text columns are tested
        // with isNull so that SQL NULL becomes a Java null; numeric columns are read directly
        // because they are NOT NULL.
        ArticleBean entity = new ArticleBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // articleId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // issueTime
            cursor.getInt(offset + 3), // isAllowed
            cursor.getInt(offset + 4), // isVip
            cursor.getInt(offset + 5), // isBig
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getInt(offset + 7), // creditPrice
            cursor.getFloat(offset + 8), // price
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // pageview
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleBean entity, int offset) {
        // Overwrites only the ten persisted fields of an existing bean; lists, isRead and the
        // other fields keep whatever they held.
        entity.setArticleId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIssueTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsAllowed(cursor.getInt(offset + 3));
        entity.setIsVip(cursor.getInt(offset + 4));
        entity.setIsBig(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreditPrice(cursor.getInt(offset + 7));
        entity.setPrice(cursor.getFloat(offset + 8));
        entity.setPageview(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column to read.
        return null;
    }    
}

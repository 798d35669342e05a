/*
 * Tag data for one thumbnail: module type, document id and page id.
 */
package com.dorraria.ant.docbrowse;

public class DataEntity {
    public byte moduleType;
    public int docID;
    public int pageId;//页面队列中保存pageId ,供翻页用
}

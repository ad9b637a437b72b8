/*
 * Request model for one translation. Its four @Expose fields are filled by
 * AbstractModel.fromJsonString from their JSON names and written back out by toMap as form
 * parameters.
 */
package com.lorvovio.publiclib.trans.tencentnew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TextTranslateRequest extends AbstractModel{

    /**
    * 待翻译文本
    */
    @Expose
    @SerializedName("SourceText")
    public String SourceText;

    /**
    * 原文语言
    */
    @Expose
    @SerializedName("Source")
    public String Source;

    /**
    * 译文语言
    */
    @Expose
    @SerializedName("Target")
    public String Target;

    /**
    * 项目ID
    */
    @Expose
    @SerializedName("ProjectId")
    public Integer ProjectId;

    public Integer getProjectId() {return this.ProjectId;}

    public String getSource() {return this.Source;}

    public String getSourceText() {return this.SourceText;}

    public String getTarget() {return this.Target;}

    public void setProjectId(Integer ProjectId) {this.ProjectId = ProjectId;}

    public void setSource(String Source) {this.Source = Source;}

    public void setSourceText(String SourceText) {this.SourceText = SourceText;}

    public void setTarget(String Target) {this.Target = Target;}

    /**
     * Each field goes in under the prefix plus its name, so prefix "" gives "SourceText". Null
     * fields are skipped, and ProjectId 1 becomes "1". A non-empty prefix gets its first letter
     * upper-cased, so "req." gives "Req.SourceText".
     */
    @Override
    public void toMap(HashMap<String, String> map, String prefix) {
        
        this.setParamSimple(map, prefix + "SourceText", this.SourceText);
        
        this.setParamSimple(map, prefix + "Source", this.Source);
        
        this.setParamSimple(map, prefix + "Target", this.Target);
        
        this.setParamSimple(map, prefix + "ProjectId", this.ProjectId);
        
    }
}

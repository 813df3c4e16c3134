/*
 * Describes one category node that can hold child categories of the same type, so nodes form a
 * tree. Each field is set and read through a plain accessor, and the children list is reached
 * through getListchild and setListchild, whose names differ from the field. Java serialization of
 * a node also writes its whole subtree.
 */
package ph.norsatra.entity;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable
{
	private String cateLevel;
	private String categoryIcon;
	private String categoryId;
	private String categoryName;
	private String categoryPath;
	/**
	 * groupColor is an int that defaults to 0 when never set; every other scalar field is a String
	 * that defaults to null.
	 */
	private int groupColor;
	private String imageUrl;
	private String parentId;
	private String parentPath;
	private String patrtId;
	/**
	 * children is null until setListchild runs, and the setter stores the given list itself, so
	 * later changes to that list show in this node; code walking the tree must handle both null
	 * and empty lists.
	 */
	private List<Category> children;
	
	public List<Category> getListchild() {
		return children;
	}
	
	public String getCateLevel() {
		return cateLevel;
	}
	public String getCategoryIcon() {
		return categoryIcon;
	}
	public String getCategoryId() {
		return categoryId;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCategoryPath() {
		return categoryPath;
	}
	public int getGroupColor() {
        return groupColor;
    }
	public String getImageUrl() {
		return imageUrl;
	}
	public String getParentId() {
		return parentId;
	}
	public String getParentPath() {
		return parentPath;
	}
	public String getPatrtId() {
		return patrtId;
	}
	public void setCateLevel(String cateLevel) {
		this.cateLevel = cateLevel;
	}
	public void setCategoryIcon(String categoryIcon) {
		this.categoryIcon = categoryIcon;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategoryPath(String categoryPath) {
		this.categoryPath = categoryPath;
	}
	public void setGroupColor(int groupColor) {
        this.groupColor = groupColor;
    }
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setListchild(List<Category> children) {
		this.children = children;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setParentPath(String parentPath) {
		this.parentPath = parentPath;
	}
	public void setPatrtId(String patrtId) {
		this.patrtId = patrtId;
	}
}

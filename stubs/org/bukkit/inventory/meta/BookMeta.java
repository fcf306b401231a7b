// Stand-in for Bukkit's BookMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta {

	private final List<String> pages = new ArrayList<>();
	private String author, displayName, title;

	public void addPage(String page){
		pages.add(page);
	}

	public void setAuthor(String author){
		this.author = author;
	}

	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}

	/**
	 * No length check here, unlike Bukkit's 32-character title limit.
	 */
	public void setTitle(String title){
		this.title = title;
	}

	public String toString(){
		return displayName + ", title " + title + ", by " + author + ", pages " + pages;
	}
}

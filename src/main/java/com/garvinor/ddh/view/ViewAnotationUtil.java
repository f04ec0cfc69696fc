/*
 * Sets each @InjectView field of an object to the view with that id under root, and can also make
 * the object that view's click listener.
 */
package com.garvinor.ddh.view;

import android.view.View;

import java.lang.reflect.Field;

/**
 * 按 @InjectView 注入控件
 */
public class ViewAnotationUtil {

	public static void autoInjectAllField(Object object, View root) {
		// Covers only fields declared by the object's own class, not inherited ones; an id that is
		// not found leaves the field null.
		for (Field field : object.getClass().getDeclaredFields()) {
			InjectView inject = field.getAnnotation(InjectView.class);
			if (inject == null) {
				continue;
			}
			View view = root.findViewById(inject.id());
			try {
				field.setAccessible(true);
				field.set(object, view);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			if (inject.onClick()) {
				// The object must implement View.OnClickListener.
				view.setOnClickListener((View.OnClickListener) object);
			}
		}
	}
}

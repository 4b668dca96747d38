package com.syvitia.app.music.presentation.common

interface SuperClassSleuth {
    /**
     * определяем внешний класс объекта (имя класса до первого '$'), это может быть полезно для вызова startActivity из интерфейсов с дефолтной реализацией
     */
    val baseClass: Class<*>
        get() = Class.forName(this.javaClass.name.split("$").first())

}

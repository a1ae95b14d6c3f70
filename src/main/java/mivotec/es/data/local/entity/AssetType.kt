package mivotec.es.data.local.entity

// Definimos los tipos de activos a los que se puede añadir el jugador.
enum class AssetType{
    /**
     * Room stores these values by constant name. Renaming a constant leaves existing rows that no
     * longer match any value.
     */
    FORMACION,          // Formación
    COCHE,              // 1 coche para el jugador
    COCHE_EMPRESA,      // 1 coche de la empresa
    INMOBILIARIA,       // Valor como %, por eso solo necesitamos 1 casilla
    BOLSA,              // Valor del dinero invertido, también solo necesitamos una casilla
    EMPRENDIMIENTO,     // Se guarda el % del precio del proyecto ( cantidad invertida ) por eso solo necesitamos una
                        // Casilla
    EMPLEADO,           // Vamos a ir añadiendo empleados, por eso es necesario que cada uno se anote en una fila nueva.
    PROMOCION,          // Se guarda el valor del suministro de gas, necesario multiplicarlo por el% ganado
    INMOBILIARIA_ANILLO_3   // 1 por cada vez que se compre
}

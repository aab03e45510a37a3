-- Replacement of the app's MySQL data (the PHP back end's database): schema and seed for the
-- in-memory H2 database of stubs/com/lanvivex/stubs/Servidor.java. Every page's SQL runs on it.

-- usuarios: nivel_id 1 administrador, 2 jefe, 3 docente, 4 alumno; estado 1 activo, 2 suspendido
CREATE TABLE cliente (
  id_cliente INT AUTO_INCREMENT PRIMARY KEY,
  nombre VARCHAR(80) NOT NULL, apellido VARCHAR(80) NOT NULL,
  cedula VARCHAR(20), correo VARCHAR(120) NOT NULL, celular VARCHAR(20),
  sexo VARCHAR(1), fecha_nacimiento VARCHAR(10),
  nivel_id INT NOT NULL, clave VARCHAR(80) NOT NULL, toma VARCHAR(40),
  estado INT DEFAULT 1 NOT NULL, motivo VARCHAR(300), creador INT,
  ape_repre VARCHAR(80), nom_repre VARCHAR(80), cor_repre VARCHAR(120), cel_repre VARCHAR(20)
);

CREATE TABLE materia (id_materia INT PRIMARY KEY, nom_materia VARCHAR(80) NOT NULL);
CREATE TABLE tema (id_tema INT PRIMARY KEY, id_materia INT NOT NULL, nom_tema VARCHAR(80) NOT NULL);
-- enunciado: la instrucción que ve el alumno al rendir una pregunta del subtema
CREATE TABLE subtema (id_subtema INT PRIMARY KEY, nom_subtema VARCHAR(80) NOT NULL, enunciado VARCHAR(300) NOT NULL);
-- los subtemas 20 a 23 están bajo los temas 4 y 19
CREATE TABLE tema_subtema (id_tema INT NOT NULL, id_subtema INT NOT NULL, PRIMARY KEY (id_tema, id_subtema));

CREATE TABLE curso (id_curso INT AUTO_INCREMENT PRIMARY KEY, nom_curso VARCHAR(80) NOT NULL, obs_curso VARCHAR(300));
-- hornom y hortip se guardan tal como los envía Horario04
CREATE TABLE horario (id_horario INT AUTO_INCREMENT PRIMARY KEY, hornom VARCHAR(200), hortip VARCHAR(10), horobs VARCHAR(300));
-- curso + horario + materia + docente; estado 1 en proceso, 2 finalizado, 3 borrado
CREATE TABLE cur_hor_mat (
  cur_hor_mat_id INT AUTO_INCREMENT PRIMARY KEY,
  id_curso INT NOT NULL, id_horario INT NOT NULL, id_materia INT NOT NULL, id_docente INT NOT NULL,
  fecini VARCHAR(10), fecfin VARCHAR(10), estado INT DEFAULT 1 NOT NULL
);
CREATE TABLE curso_alumno (cur_hor_mat_id INT NOT NULL, id_alumno INT NOT NULL, PRIMARY KEY (cur_hor_mat_id, id_alumno));

-- ejercicios: estado 1 premium, 2 básica, 3 rechazada, 4 en revisión (los del alumno esperan a su docente)
CREATE TABLE pregunta (
  id_pregunta INT AUTO_INCREMENT PRIMARY KEY,
  id_alumno INT DEFAULT 0 NOT NULL, id_docente INT DEFAULT 0 NOT NULL, id_jefe INT DEFAULT 0 NOT NULL,
  nivel_autor INT NOT NULL,
  id_materia INT NOT NULL, id_tema INT NOT NULL, id_subtema INT NOT NULL, cod VARCHAR(10) NOT NULL,
  plantilla VARCHAR(4000) NOT NULL,
  resp_a VARCHAR(500), resp_b VARCHAR(500), resp_c VARCHAR(500), resp_d VARCHAR(500), resp_ok VARCHAR(500),
  tiempo VARCHAR(10), explicacion VARCHAR(2000), dificultad VARCHAR(2),
  estado INT DEFAULT 4 NOT NULL
);

-- pruebas y su asignación a cada alumno (alumprub 1 = rendida, con punt_tot)
CREATE TABLE prueba (
  id_prueba INT AUTO_INCREMENT PRIMARY KEY, creador INT NOT NULL,
  mat_num INT NOT NULL, preg_num INT NOT NULL, tiempo_mat INT NOT NULL,
  fecha_ini VARCHAR(10), hora_ini VARCHAR(8), fecha_fin VARCHAR(10), hora_fin VARCHAR(8),
-- nivel del creador, sel_preg 1 temas, 2 escogidas, 3 subtemas, 4 al azar, cursos 1 todos, 2 elegidos, 3 código del alumno
  nivel_creador INT DEFAULT 0 NOT NULL, sel_preg INT DEFAULT 0 NOT NULL, cursos INT DEFAULT 0 NOT NULL, codigo VARCHAR(8)
);
CREATE TABLE prueba_alumno (
  id_prueba INT NOT NULL, id_alumno INT NOT NULL,
  prueb_proc INT DEFAULT 0 NOT NULL, alumprub INT DEFAULT 0 NOT NULL, punt_tot INT DEFAULT 0 NOT NULL,
  PRIMARY KEY (id_prueba, id_alumno)
);

-- ===== seed =====
INSERT INTO cliente (id_cliente, nombre, apellido, cedula, correo, celular, sexo, fecha_nacimiento, nivel_id, clave, estado, creador,
                     ape_repre, nom_repre, cor_repre, cel_repre) VALUES
 (1, 'Ana', 'Admin', '0900000001', 'admin@lanvivex.ec', '0990000001', '2', '1980-01-10', 1, 'admin123', 1, 0, NULL, NULL, NULL, NULL),
 (2, 'Jorge', 'Jefe', '0900000002', 'jefe@lanvivex.ec', '0990000002', '1', '1978-03-22', 2, 'jefe123', 1, 1, NULL, NULL, NULL, NULL),
 (3, 'Diana', 'Docente', '0900000003', 'docente@lanvivex.ec', '0990000003', '2', '1985-07-05', 3, 'docente123', 1, 2, NULL, NULL, NULL, NULL),
 (4, 'Andrés', 'Alumno', '0900000004', 'alumno@lanvivex.ec', '0990000004', '1', '2008-05-14', 4, 'alumno123', 1, 2,
     'Alumno', 'Rosa', 'rosa@correo.ec', '0980000004'),
 (5, 'Lucía', 'Alumna', '0900000005', 'alumna@lanvivex.ec', '0990000005', '2', '2008-09-30', 4, 'alumna123', 1, 2,
     'Alumna', 'Pedro', 'pedro@correo.ec', '0980000005'),
 (6, 'Sergio', 'Suspendido', '0900000006', 'suspendido@lanvivex.ec', '0990000006', '1', '2008-02-01', 4, 'suspendido123', 2, 2,
     'Suspendido', 'Marta', 'marta@correo.ec', '0980000006');
ALTER TABLE cliente ALTER COLUMN id_cliente RESTART WITH 100;

INSERT INTO materia VALUES (1, 'Razonamiento verbal'), (2, 'Razonamiento lógico'), (3, 'Razonamiento numérico'),
 (4, 'Atención y concentración');

INSERT INTO tema VALUES
 (1, 1, 'Sinónimos'), (2, 1, 'Antónimos'), (9, 1, 'Analogías'), (10, 1, 'Término excluido'), (11, 1, 'Refranes'),
 (12, 1, 'Sección lógica'), (13, 1, 'Oraciones incompletas'), (14, 1, 'Silogismos'),
 (3, 2, 'Ecuaciones'), (4, 2, 'Porcentajes'), (5, 2, 'Razones y proporciones'), (18, 2, 'Regla de tres'), (19, 2, 'Fracciones'),
 (6, 3, 'Tablas numéricas'), (7, 3, 'Reemplazo de variables'), (16, 3, 'Operaciones'), (17, 3, 'Series'),
 (20, 4, 'Ordenar palabras'), (21, 4, 'Comprensión de orden'), (22, 4, 'Equivalencias'), (23, 4, 'Iniciales de palabras'),
 (24, 4, 'Detección de textos'), (25, 4, 'Idénticos');

INSERT INTO subtema VALUES
 (1, 'Sinónimos', 'Elija la palabra de significado semejante'),
 (2, 'Antónimos', 'Elija la palabra de significado opuesto'),
 (24, 'Analogías simples', 'Elija el par que guarda la misma relación'),
 (25, 'Analogías completas', 'Complete la analogía'),
 (26, 'Término excluido', 'Elija la palabra que no pertenece al grupo'),
 (27, 'Refranes', 'Elija el significado del refrán'),
 (28, 'Sección lógica', 'Elija la opción que completa el orden lógico'),
 (29, 'Oraciones incompletas', 'Elija las palabras que completan la oración'),
 (30, 'Silogismos', 'Elija la conclusión correcta'),
 (3, 'Problemas de edades', 'Resuelva el problema'),
 (4, 'Ecuaciones de primer grado', 'Resuelva el problema'),
 (6, 'Razones y proporciones', 'Resuelva el problema'),
 (20, 'Ganancia y pérdida', 'Resuelva el problema'),
 (21, 'Precio directo', 'Resuelva el problema'),
 (22, 'Precio indirecto', 'Resuelva el problema'),
 (23, 'Gastos y consumo', 'Resuelva el problema'),
 (38, 'Regla de tres simple', 'Resuelva el problema'),
 (39, 'Regla de tres compuesta', 'Resuelva el problema'),
 (10, 'Tablas numéricas', 'Halle el número que falta en la tabla'),
 (11, 'Reemplazo lineal', 'Reemplace las variables y calcule'),
 (12, 'Reemplazo con suma', 'Reemplace las variables y calcule'),
 (13, 'Filas de números', 'Reemplace las variables y calcule'),
 (14, 'Filas de letras', 'Reemplace las variables y calcule'),
 (31, 'Operaciones simples', 'Resuelva la operación'),
 (32, 'Operaciones combinadas', 'Halle los signos que faltan'),
 (33, 'Falta una cifra', 'Halle la cifra que falta'),
 (34, 'Falta un número', 'Halle el número que falta'),
 (35, 'Series numéricas', 'Continúe la serie'),
 (36, 'Series alfabéticas', 'Continúe la serie'),
 (37, 'Series alfanuméricas', 'Continúe la serie'),
 (40, 'Estructura ordenada', 'Ordene las palabras'),
 (41, 'Estructura no ordenada', 'Ordene las palabras'),
 (42, 'Orden numérico', 'Ordene las palabras e indique su orden'),
 (43, 'Comprensión de orden', 'Indique la posición pedida'),
 (44, 'Números a letras', 'Traduzca con la tabla de equivalencias'),
 (45, 'Letras a números', 'Traduzca con la tabla de equivalencias'),
 (46, 'Iniciales de palabras', 'Forme la palabra con las iniciales'),
 (47, 'Detección de textos', 'Halle el error del texto'),
 (48, 'Idénticos', 'Indique si los textos son idénticos');

INSERT INTO tema_subtema VALUES
 (1, 1), (2, 2), (9, 24), (9, 25), (10, 26), (11, 27), (12, 28), (13, 29), (14, 30),
 (3, 3), (3, 4), (5, 6), (4, 20), (4, 21), (4, 22), (4, 23), (19, 20), (19, 21), (19, 22), (19, 23), (18, 38), (18, 39),
 (6, 10), (7, 11), (7, 12), (7, 13), (7, 14), (16, 31), (16, 32), (16, 33), (16, 34), (17, 35), (17, 36), (17, 37),
 (20, 40), (20, 41), (20, 42), (21, 43), (22, 44), (22, 45), (23, 46), (24, 47), (25, 48);

INSERT INTO curso (id_curso, nom_curso, obs_curso) VALUES (1, 'Primero A', 'Aula 101');
ALTER TABLE curso ALTER COLUMN id_curso RESTART WITH 100;
INSERT INTO horario (id_horario, hornom, hortip, horobs) VALUES (1, 'Lunes A Viernes (08:00 - 09:00)', '1', 'Primera hora');
ALTER TABLE horario ALTER COLUMN id_horario RESTART WITH 100;
INSERT INTO cur_hor_mat (cur_hor_mat_id, id_curso, id_horario, id_materia, id_docente, fecini, fecfin, estado)
 VALUES (1, 1, 1, 1, 3, '2026-09-01', '2027-07-15', 1);
ALTER TABLE cur_hor_mat ALTER COLUMN cur_hor_mat_id RESTART WITH 100;
INSERT INTO curso_alumno VALUES (1, 4), (1, 5);
INSERT INTO pregunta (id_pregunta, id_alumno, id_docente, id_jefe, nivel_autor, id_materia, id_tema, id_subtema, cod, plantilla,
                      resp_a, resp_b, resp_c, resp_d, resp_ok, tiempo, explicacion, dificultad, estado) VALUES
 (1, 0, 3, 0, 3, 1, 1, 1, '111', 'alegre_m@m_contento', 'triste', 'enojado', 'cansado', 'serio', 'contento', '30',
     'Contento significa lo mismo que alegre', '1', 1),
 (2, 0, 3, 0, 3, 1, 2, 2, '122', 'rápido_m@m_lento', 'veloz', 'ligero', 'ágil', 'pronto', 'lento', '30',
     'Lento es lo opuesto de rápido', '1', 2),
 (3, 0, 0, 2, 2, 1, 1, 1, '111', 'feliz_m@m_dichoso', 'afligido', 'molesto', 'aburrido', 'lento', 'dichoso', '30',
     'Dichoso significa lo mismo que feliz', '2', 1),
 (4, 4, 3, 0, 4, 1, 1, 1, '111', 'grande_m@m_enorme', 'pequeño', 'bajo', 'corto', 'estrecho', 'enorme', '30',
     'Enorme significa lo mismo que grande', '1', 4);
ALTER TABLE pregunta ALTER COLUMN id_pregunta RESTART WITH 100;

-- ===== A docente reviews his students' exercises: Revisarpreg03 =====
-- 5 waits for docente 3 in course 1 (alumna 5); 6 is another materia, 7 an alumno outside the course: neither is listed there
INSERT INTO cliente (id_cliente, nombre, apellido, cedula, correo, celular, sexo, fecha_nacimiento, nivel_id, clave, estado, creador)
 VALUES (35, 'Tomás', 'Otrocurso', '0900000035', 'tomas@lanvivex.ec', '0990000035', '1', '2008-04-11', 4, 'tomas123', 1, 2);
INSERT INTO pregunta (id_pregunta, id_alumno, id_docente, id_jefe, nivel_autor, id_materia, id_tema, id_subtema, cod, plantilla,
                      resp_a, resp_b, resp_c, resp_d, resp_ok, tiempo, explicacion, dificultad, estado) VALUES
 (5, 5, 3, 0, 4, 1, 2, 2, '122', 'alto_m@m_bajo', 'elevado', 'grande', 'largo', 'enorme', 'bajo', '30',
     'Bajo es lo opuesto de alto', '1', 4),
 (6, 4, 3, 0, 4, 2, 3, 4, '234', 'x + 2 = 5_m@m_3', '1', '2', '4', '5', '3', '60', 'x = 5 - 2', '1', 4),
 (7, 35, 3, 0, 4, 1, 1, 1, '111', 'bello_m@m_hermoso', 'feo', 'raro', 'simple', 'torpe', 'hermoso', '30',
     'Hermoso significa lo mismo que bello', '1', 4);
-- ===== Browse exercises: Pregunta03 and AdapterPreguntaList =====
-- Mateo (25) is in course 1 with 22 premium sinónimos (two pages of Pregunta03), one básica and one en revisión;
-- Paula (26) is in no course and has no exercises; Andrés (4) has one rejected and one básica; docente 3 and jefe 2 one básica each.
INSERT INTO cliente (id_cliente, nombre, apellido, cedula, correo, celular, sexo, fecha_nacimiento, nivel_id, clave, estado, creador,
                     ape_repre, nom_repre, cor_repre, cel_repre) VALUES
 (25, 'Mateo', 'Morales', '0900000025', 'mateo@lanvivex.ec', '0990000025', '1', '2008-04-11', 4, 'mateo123', 1, 2,
      'Morales', 'Luis', 'luis@correo.ec', '0980000025'),
 (26, 'Paula', 'Paredes', '0900000026', 'paula@lanvivex.ec', '0990000026', '2', '2009-01-20', 4, 'paula123', 1, 2,
      'Paredes', 'Inés', 'ines@correo.ec', '0980000026');
INSERT INTO curso_alumno VALUES (1, 25);
INSERT INTO pregunta (id_pregunta, id_alumno, id_docente, id_jefe, nivel_autor, id_materia, id_tema, id_subtema, cod, plantilla,
                      resp_a, resp_b, resp_c, resp_d, resp_ok, tiempo, explicacion, dificultad, estado) VALUES
 (40, 25, 3, 0, 4, 1, 1, 1, '111', 'bello_m@m_hermoso', 'feo', 'tosco', 'sucio', 'triste', 'hermoso', '30', 'Hermoso significa lo mismo que bello', '1', 1),
 (41, 25, 3, 0, 4, 1, 1, 1, '111', 'rápido_m@m_veloz', 'lento', 'torpe', 'pesado', 'quieto', 'veloz', '30', 'Veloz significa lo mismo que rápido', '1', 1),
 (42, 25, 3, 0, 4, 1, 1, 1, '111', 'triste_m@m_afligido', 'alegre', 'contento', 'feliz', 'risueño', 'afligido', '30', 'Afligido significa lo mismo que triste', '1', 1),
 (43, 25, 3, 0, 4, 1, 1, 1, '111', 'grande_m@m_inmenso', 'pequeño', 'bajo', 'corto', 'estrecho', 'inmenso', '30', 'Inmenso significa lo mismo que grande', '1', 1),
 (44, 25, 3, 0, 4, 1, 1, 1, '111', 'pequeño_m@m_diminuto', 'grande', 'alto', 'ancho', 'largo', 'diminuto', '30', 'Diminuto significa lo mismo que pequeño', '1', 1),
 (45, 25, 3, 0, 4, 1, 1, 1, '111', 'inteligente_m@m_listo', 'torpe', 'lento', 'necio', 'tonto', 'listo', '30', 'Listo significa lo mismo que inteligente', '1', 1),
 (46, 25, 3, 0, 4, 1, 1, 1, '111', 'valiente_m@m_osado', 'cobarde', 'miedoso', 'tímido', 'débil', 'osado', '30', 'Osado significa lo mismo que valiente', '1', 1),
 (47, 25, 3, 0, 4, 1, 1, 1, '111', 'antiguo_m@m_viejo', 'nuevo', 'moderno', 'joven', 'actual', 'viejo', '30', 'Viejo significa lo mismo que antiguo', '1', 1),
 (48, 25, 3, 0, 4, 1, 1, 1, '111', 'empezar_m@m_comenzar', 'terminar', 'acabar', 'cerrar', 'parar', 'comenzar', '30', 'Comenzar significa lo mismo que empezar', '1', 1),
 (49, 25, 3, 0, 4, 1, 1, 1, '111', 'terminar_m@m_acabar', 'empezar', 'iniciar', 'abrir', 'nacer', 'acabar', '30', 'Acabar significa lo mismo que terminar', '1', 1),
 (50, 25, 3, 0, 4, 1, 1, 1, '111', 'mirar_m@m_observar', 'ignorar', 'callar', 'dormir', 'olvidar', 'observar', '30', 'Observar significa lo mismo que mirar', '1', 1),
 (51, 25, 3, 0, 4, 1, 1, 1, '111', 'hablar_m@m_conversar', 'callar', 'escuchar', 'dormir', 'leer', 'conversar', '30', 'Conversar significa lo mismo que hablar', '1', 1),
 (52, 25, 3, 0, 4, 1, 1, 1, '111', 'caminar_m@m_andar', 'correr', 'saltar', 'volar', 'nadar', 'andar', '30', 'Andar significa lo mismo que caminar', '1', 1),
 (53, 25, 3, 0, 4, 1, 1, 1, '111', 'famoso_m@m_célebre', 'desconocido', 'anónimo', 'oculto', 'humilde', 'célebre', '30', 'Célebre significa lo mismo que famoso', '1', 1),
 (54, 25, 3, 0, 4, 1, 1, 1, '111', 'difícil_m@m_arduo', 'fácil', 'sencillo', 'simple', 'leve', 'arduo', '30', 'Arduo significa lo mismo que difícil', '1', 1),
 (55, 25, 3, 0, 4, 1, 1, 1, '111', 'fácil_m@m_sencillo', 'difícil', 'arduo', 'complejo', 'duro', 'sencillo', '30', 'Sencillo significa lo mismo que fácil', '1', 1),
 (56, 25, 3, 0, 4, 1, 1, 1, '111', 'rico_m@m_adinerado', 'pobre', 'humilde', 'mísero', 'necesitado', 'adinerado', '30', 'Adinerado significa lo mismo que rico', '1', 1),
 (57, 25, 3, 0, 4, 1, 1, 1, '111', 'pobre_m@m_necesitado', 'rico', 'adinerado', 'pudiente', 'próspero', 'necesitado', '30', 'Necesitado significa lo mismo que pobre', '1', 1),
 (58, 25, 3, 0, 4, 1, 1, 1, '111', 'cansado_m@m_fatigado', 'descansado', 'activo', 'fresco', 'vigoroso', 'fatigado', '30', 'Fatigado significa lo mismo que cansado', '1', 1),
 (59, 25, 3, 0, 4, 1, 1, 1, '111', 'enojado_m@m_furioso', 'tranquilo', 'sereno', 'calmado', 'alegre', 'furioso', '30', 'Furioso significa lo mismo que enojado', '1', 1),
 (60, 25, 3, 0, 4, 1, 1, 1, '111', 'limpio_m@m_aseado', 'sucio', 'manchado', 'turbio', 'impuro', 'aseado', '30', 'Aseado significa lo mismo que limpio', '1', 1),
 (61, 25, 3, 0, 4, 1, 1, 1, '111', 'hermoso_m@m_precioso', 'feo', 'horrible', 'tosco', 'vulgar', 'precioso', '30', 'Precioso significa lo mismo que hermoso', '1', 1),
 (62, 25, 3, 0, 4, 1, 2, 2, '122', 'frío_m@m_caliente', 'helado', 'fresco', 'gélido', 'húmedo', 'caliente', '30', 'Caliente es lo opuesto de frío', '1', 2),
 (63, 4, 3, 0, 4, 1, 1, 1, '111', 'casa_m@m_hogar', 'calle', 'campo', 'plaza', 'parque', 'hogar', '30', 'Hogar significa lo mismo que casa', '1', 3),
 (64, 4, 3, 0, 4, 1, 2, 2, '122', 'subir_m@m_bajar', 'ascender', 'trepar', 'escalar', 'elevar', 'bajar', '30', 'Bajar es lo opuesto de subir', '1', 2),
 (65, 0, 3, 0, 3, 1, 2, 2, '122', 'claro_m@m_oscuro', 'luminoso', 'brillante', 'nítido', 'limpio', 'oscuro', '30', 'Oscuro es lo opuesto de claro', '2', 2),
 (66, 0, 0, 2, 2, 1, 1, 1, '111', 'bueno_m@m_bondadoso', 'malo', 'cruel', 'ruin', 'perverso', 'bondadoso', '30', 'Bondadoso significa lo mismo que bueno', '2', 2),
 (67, 25, 3, 0, 4, 1, 1, 1, '111', 'rojo_m@m_colorado', 'verde', 'azul', 'blanco', 'negro', 'colorado', '30', 'Colorado significa lo mismo que rojo', '1', 4);
-- ===== Users and courses: register, edit, list, search, enrol, (de)activate =====
-- an alumno in no course, a second docente with his own course "Quinto E" and an alumna enrolled there
INSERT INTO cliente (id_cliente, nombre, apellido, cedula, correo, celular, sexo, fecha_nacimiento, nivel_id, clave, estado, creador,
                     ape_repre, nom_repre, cor_repre, cel_repre) VALUES
 (10, 'Carlos', 'Bravo', '0910000010', 'bravo@lanvivex.ec', '0990000010', '1', '2008-04-11', 4, 'bravo123', 1, 2,
     'Bravo', 'Inés', 'ines@correo.ec', '0980000010'),
 (11, 'Elena', 'Cedeño', '0910000011', 'cedeno@lanvivex.ec', '0990000011', '2', '1983-10-02', 3, 'cedeno123', 1, 1, NULL, NULL, NULL, NULL),
 (12, 'Zoila', 'Zambrano', '0910000012', 'zambrano@lanvivex.ec', '0990000012', '2', '2008-12-20', 4, 'zambrano123', 1, 2,
     'Zambrano', 'Luis', 'luis@correo.ec', '0980000012');
INSERT INTO curso (id_curso, nom_curso, obs_curso) VALUES (10, 'Quinto E', 'Aula 205');
INSERT INTO horario (id_horario, hornom, hortip, horobs) VALUES (10, 'Lunes A Viernes (09:00 - 10:00)', '1', 'Segunda hora');
INSERT INTO cur_hor_mat (cur_hor_mat_id, id_curso, id_horario, id_materia, id_docente, fecini, fecfin, estado)
 VALUES (10, 10, 10, 3, 11, '2026-09-01', '2027-07-15', 1);
INSERT INTO curso_alumno VALUES (10, 12);
-- ===== Schedules: create, edit, search and manage, view my schedule =====
-- a second docente with a course in process (weekdays + Saturday), a finished weekend one and a deleted one; an alumna in all three
INSERT INTO cliente (id_cliente, nombre, apellido, cedula, correo, celular, sexo, fecha_nacimiento, nivel_id, clave, estado, creador,
                     ape_repre, nom_repre, cor_repre, cel_repre) VALUES
 (20, 'Marco', 'Maestro', '0900000020', 'docente2@lanvivex.ec', '0990000020', '1', '1983-04-18', 3, 'docente2123', 1, 2, NULL, NULL, NULL, NULL),
 (21, 'Camila', 'Estudiante', '0900000021', 'alumna2@lanvivex.ec', '0990000021', '2', '2009-06-02', 4, 'alumna2123', 1, 2,
     'Estudiante', 'Elena', 'elena@correo.ec', '0980000021');
INSERT INTO curso (id_curso, nom_curso, obs_curso) VALUES (2, 'Segundo B', 'Aula 202'), (3, 'Tercero C', 'Laboratorio'), (4, 'Cuarto D', 'Aula 404');
INSERT INTO horario (id_horario, hornom, hortip, horobs) VALUES
 (2, 'Lun-Mié (10:00 - 11:00) Sábado (08:00 - 10:00)', '18-33', 'Refuerzo'),
 (3, 'Sábado Y Domingo (09:00 - 12:00)', '32', 'Fin de semana'),
 (4, 'Martes (07:00 - 08:00)', '28', 'Cerrado');
INSERT INTO cur_hor_mat (cur_hor_mat_id, id_curso, id_horario, id_materia, id_docente, fecini, fecfin, estado) VALUES
 (2, 2, 2, 3, 20, '2026-09-01', '2027-07-15', 1),
 (3, 3, 3, 2, 20, '2026-03-01', '2026-08-30', 2),
 (4, 4, 4, 4, 20, '2026-09-01', '2027-07-15', 3);
INSERT INTO curso_alumno VALUES (2, 21), (3, 21), (4, 21);
-- ===== Create tests: Prueba01 and Prueba01_escpreg =====
-- preguntas sorteadas de cada prueba: ord_preg 1..mat_num·preg_num, por materia 1 → 4
CREATE TABLE prueba_pregunta (id_prueba INT NOT NULL, ord_preg INT NOT NULL, id_pregunta INT NOT NULL, PRIMARY KEY (id_prueba, ord_preg));
-- cursos (cur_hor_mat) a cuyos alumnos se asignó la prueba
CREATE TABLE prueba_curso (id_prueba INT NOT NULL, cur_hor_mat_id INT NOT NULL, PRIMARY KEY (id_prueba, cur_hor_mat_id));
-- códigos del alumno: tipo 1 de 7 caracteres (1 o 2 materias), tipo 2 de 8 (las 4 materias); usado si id_alumno no es NULL
CREATE TABLE prueba_codigo (codigo VARCHAR(8) PRIMARY KEY, tipo INT NOT NULL, vence DATE NOT NULL, id_alumno INT, id_prueba INT);
-- tiempos que elige el alumno con su código (op 17 tipo 1, op 18 tipo 2): minutos por cada 10 preguntas
CREATE TABLE prueba_tiempo (id_tiempo INT PRIMARY KEY, tipo INT NOT NULL, nom_tiempo VARCHAR(80) NOT NULL, num_tiempo INT NOT NULL);
ALTER TABLE prueba ALTER COLUMN id_prueba RESTART WITH 100;

INSERT INTO prueba_codigo VALUES ('ABC1234', 1, '2099-12-31', NULL, NULL), ('ABCD1234', 2, '2099-12-31', NULL, NULL),
 ('USA1234', 1, '2099-12-31', 5, NULL);
INSERT INTO prueba_tiempo VALUES (1, 1, '1 minuto por pregunta', 10), (2, 1, '30 segundos por pregunta', 5),
 (3, 2, '1 minuto por pregunta', 10), (4, 2, '30 segundos por pregunta', 5);

-- sinónimos (1/1/1) y antónimos (1/2/2): de docente 3, de sus alumnos 4 y 5, y del jefe 2, 80 rechazada, 81 en revisión
INSERT INTO pregunta (id_pregunta, id_alumno, id_docente, id_jefe, nivel_autor, id_materia, id_tema, id_subtema, cod, plantilla,
                      resp_a, resp_b, resp_c, resp_d, resp_ok, tiempo, explicacion, dificultad, estado) VALUES
 (70, 0, 3, 0, 3, 1, 1, 1, '111', 'alto_m@m_elevado', 'bajo', 'corto', 'chico', 'menudo', 'elevado', '30', 'Elevado significa alto', '1', 1),
 (71, 0, 3, 0, 3, 1, 1, 1, '111', 'bello_m@m_hermoso', 'feo', 'tosco', 'burdo', 'gris', 'hermoso', '30', 'Hermoso significa bello', '1', 2),
 (72, 0, 3, 0, 3, 1, 1, 1, '111', 'veloz_m@m_rápido', 'lento', 'torpe', 'pesado', 'quieto', 'rápido', '30', 'Rápido significa veloz', '1', 1),
 (73, 0, 3, 0, 3, 1, 1, 1, '111', 'empezar_m@m_iniciar', 'acabar', 'cerrar', 'parar', 'dejar', 'iniciar', '30', 'Iniciar significa empezar', '1', 2),
 (74, 0, 3, 0, 3, 1, 1, 1, '111', 'terminar_m@m_concluir', 'abrir', 'nacer', 'crecer', 'empezar', 'concluir', '30', 'Concluir significa terminar', '1', 1),
 (75, 4, 3, 0, 4, 1, 1, 1, '111', 'feo_m@m_horrible', 'lindo', 'bonito', 'bello', 'guapo', 'horrible', '30', 'Horrible significa feo', '1', 1),
 (76, 5, 3, 0, 4, 1, 1, 1, '111', 'listo_m@m_inteligente', 'torpe', 'lento', 'necio', 'tonto', 'inteligente', '30', 'Inteligente significa listo', '1', 2),
 (77, 4, 3, 0, 4, 1, 1, 1, '111', 'enojado_m@m_furioso', 'calmo', 'alegre', 'sereno', 'feliz', 'furioso', '30', 'Furioso significa enojado', '1', 1),
 (78, 0, 3, 0, 3, 1, 1, 1, '111', 'valiente_m@m_osado', 'cobarde', 'miedoso', 'tímido', 'débil', 'osado', '30', 'Osado significa valiente', '1', 2),
 (79, 0, 0, 2, 2, 1, 1, 1, '111', 'antiguo_m@m_viejo', 'nuevo', 'moderno', 'actual', 'joven', 'viejo', '30', 'Viejo significa antiguo', '1', 1),
 (80, 0, 3, 0, 3, 1, 1, 1, '111', 'sabio_m@m_erudito', 'necio', 'torpe', 'ignorante', 'inculto', 'erudito', '30', 'Erudito significa sabio', '1', 3),
 (81, 5, 3, 0, 4, 1, 1, 1, '111', 'cansado_m@m_agotado', 'fresco', 'activo', 'descansado', 'vivo', 'agotado', '30', 'Agotado significa cansado', '1', 4),
 (82, 0, 0, 2, 2, 1, 2, 2, '122', 'alto_m@m_bajo', 'elevado', 'grande', 'largo', 'enorme', 'bajo', '30', 'Bajo es lo opuesto de alto', '1', 1),
 (83, 0, 0, 2, 2, 1, 2, 2, '122', 'claro_m@m_oscuro', 'limpio', 'nítido', 'brillante', 'luminoso', 'oscuro', '30', 'Oscuro es lo opuesto de claro', '1', 2),
 (84, 0, 3, 0, 3, 1, 2, 2, '122', 'frío_m@m_caliente', 'helado', 'fresco', 'gélido', 'tibio', 'caliente', '30', 'Caliente es lo opuesto de frío', '1', 1),
 (85, 0, 3, 0, 3, 1, 2, 2, '122', 'lleno_m@m_vacío', 'colmado', 'repleto', 'pleno', 'saturado', 'vacío', '30', 'Vacío es lo opuesto de lleno', '1', 2),
 (86, 0, 0, 2, 2, 1, 2, 2, '122', 'subir_m@m_bajar', 'ascender', 'escalar', 'trepar', 'elevar', 'bajar', '30', 'Bajar es lo opuesto de subir', '1', 1),
-- lógico: ganancia y pérdida (2/4/20 y 2/19/20), 99 en revisión, numérico: serie (3/17/35), atención: idénticos (4/25/48)
 (87, 0, 0, 2, 2, 2, 4, 20, '2420', '120_m@m_Compra en 100 y gana el 20 %. ¿A cuánto vende?', '110', '115', '125', '130', '120', '60', '100 + 20 = 120', '1', 1),
 (88, 0, 0, 2, 2, 2, 4, 20, '2420', '150_m@m_Compra en 125 y gana el 20 %. ¿A cuánto vende?', '140', '145', '155', '160', '150', '60', '125 + 25 = 150', '1', 2),
 (89, 0, 0, 2, 2, 2, 4, 20, '2420', '90_m@m_Compra en 100 y pierde el 10 %. ¿A cuánto vende?', '80', '85', '95', '110', '90', '60', '100 - 10 = 90', '1', 1),
 (90, 0, 0, 2, 2, 2, 4, 20, '2420', '66_m@m_Compra en 60 y gana el 10 %. ¿A cuánto vende?', '62', '64', '68', '70', '66', '60', '60 + 6 = 66', '1', 2),
 (91, 0, 0, 2, 2, 2, 4, 20, '2420', '240_m@m_Compra en 200 y gana el 20 %. ¿A cuánto vende?', '220', '230', '250', '260', '240', '60', '200 + 40 = 240', '1', 1),
 (92, 0, 0, 2, 2, 2, 4, 20, '2420', '45_m@m_Compra en 50 y pierde el 10 %. ¿A cuánto vende?', '40', '42', '48', '55', '45', '60', '50 - 5 = 45', '1', 2),
 (93, 0, 3, 0, 3, 2, 4, 20, '2420', '330_m@m_Compra en 300 y gana el 10 %. ¿A cuánto vende?', '310', '320', '340', '360', '330', '60', '300 + 30 = 330', '1', 1),
 (94, 0, 3, 0, 3, 2, 4, 20, '2420', '75_m@m_Compra en 100 y pierde el 25 %. ¿A cuánto vende?', '70', '80', '85', '125', '75', '60', '100 - 25 = 75', '1', 1),
 (95, 0, 0, 2, 2, 2, 19, 20, '21920', '180_m@m_Compra en 150 y gana el 20 %. ¿A cuánto vende?', '160', '170', '190', '200', '180', '60', '150 + 30 = 180', '1', 1),
 (96, 0, 0, 2, 2, 2, 19, 20, '21920', '85_m@m_Compra en 100 y pierde el 15 %. ¿A cuánto vende?', '75', '80', '90', '115', '85', '60', '100 - 15 = 85', '1', 2),
 (97, 0, 0, 2, 2, 3, 17, 35, '31735', '4_m@m_10_m@m_2_m@m_4_m@m_6_m@m_8', '9', '11', '12', '14', '10', '60', 'Sube de 2 en 2', '1', 1),
 (98, 0, 0, 2, 2, 4, 25, 48, '42548', 'Verdadero_m@m_Calle 10 # 25-30_m@m_Calle 10 # 25-30', 'Falso', 'cero', 'cero', 'cero', 'Verdadero', '30',
     'Los dos textos son iguales', '1', 1),
 (99, 4, 3, 0, 4, 2, 4, 20, '2420', '60_m@m_Compra en 50 y gana el 20 %. ¿A cuánto vende?', '55', '58', '62', '65', '60', '60', '50 + 10 = 60', '1', 4);
-- ===== Pending tests and taking a test: Prueba01_alumno and Prueba02 =====
-- prueba_alumno.prueb_proc: 0 sin empezar, 1 empezada (op 1), 2 vencida sin rendir (op 31)
-- respuestas del alumno (op 22): resp_cli el texto de la opción elegida o "SR" (sin responder), resp_punt 1 si es resp_ok
CREATE TABLE prueba_respuesta (
  id_prueba INT NOT NULL, id_alumno INT NOT NULL, ord_preg INT NOT NULL, resp_cli VARCHAR(500) NOT NULL, resp_punt INT NOT NULL,
  PRIMARY KEY (id_prueba, id_alumno, ord_preg)
);
-- un segundo Idéntico (como lo guarda Pregunta02: opciones b–d "0"), cuya respuesta es Falso
INSERT INTO pregunta (id_pregunta, id_alumno, id_docente, id_jefe, nivel_autor, id_materia, id_tema, id_subtema, cod, plantilla,
                      resp_a, resp_b, resp_c, resp_d, resp_ok, tiempo, explicacion, dificultad, estado) VALUES
 (30, 0, 0, 2, 2, 4, 25, 48, '42548', 'Falso_m@m_Av. Loja 12-40_m@m_Av. Loja 12-04', 'Verdadero', '0', '0', '0', 'Falso', '30',
     'Los números de casa difieren', '1', 1);
-- pendientes de Andrés (4): 10 abierta (verbal 70, 72 y atención 98, 30; 5 min c/mat), 11 vencida y empezada, 12 aún no abre
INSERT INTO prueba (id_prueba, creador, nivel_creador, mat_num, preg_num, tiempo_mat, fecha_ini, hora_ini, fecha_fin, hora_fin, sel_preg, cursos)
 VALUES (10, 3, 3, 2, 2, 5, '2020-01-01', '00:00:00', '2099-12-31', '23:59:59', 2, 2),
 (11, 20, 3, 1, 1, 10, '2020-01-01', '08:00:00', '2020-01-01', '09:00:00', 2, 2),
 (12, 3, 3, 1, 1, 10, '2099-01-01', '08:00:00', '2099-12-31', '09:00:00', 2, 2);
INSERT INTO prueba_pregunta VALUES (10, 1, 70), (10, 2, 72), (10, 3, 98), (10, 4, 30), (11, 1, 71), (12, 1, 73);
INSERT INTO prueba_alumno (id_prueba, id_alumno, prueb_proc) VALUES (10, 4, 0), (11, 4, 1), (12, 4, 0);
-- ===== Results and answer review: Prueba01_resultados and Prueba03 =====
-- course 1: 20 the docente's (verbal ×3) and 21 the administrador's (made as jefe: one of each materia), both taken by Lucía (5): 2/3 and 2/4,
-- both expired for Andrés (4); Mateo (25) has none; 22 nobody took
INSERT INTO prueba (id_prueba, creador, nivel_creador, mat_num, preg_num, tiempo_mat, fecha_ini, hora_ini, fecha_fin, hora_fin, sel_preg, cursos)
 VALUES (20, 3, 3, 1, 3, 10, '2025-06-02', '08:00:00', '2025-06-02', '09:00:00', 2, 2),
 (21, 1, 2, 4, 1, 5, '2025-07-01', '10:00:00', '2025-07-01', '11:00:00', 2, 2),
 (22, 3, 3, 1, 2, 10, '2025-08-04', '08:00:00', '2025-08-04', '09:00:00', 2, 2);
INSERT INTO prueba_curso VALUES (20, 1), (21, 1), (22, 1);
INSERT INTO prueba_pregunta VALUES (20, 1, 70), (20, 2, 72), (20, 3, 82), (21, 1, 70), (21, 2, 87), (21, 3, 97), (21, 4, 98),
 (22, 1, 71), (22, 2, 73);
INSERT INTO prueba_alumno (id_prueba, id_alumno, prueb_proc, alumprub, punt_tot) VALUES
 (20, 5, 1, 1, 2), (20, 4, 2, 0, 0), (21, 5, 1, 1, 2), (21, 4, 2, 0, 0), (22, 4, 2, 0, 0), (22, 5, 2, 0, 0);
INSERT INTO prueba_respuesta VALUES (20, 5, 1, 'elevado', 1), (20, 5, 2, 'lento', 0), (20, 5, 3, 'bajo', 1),
 (21, 5, 1, 'elevado', 1), (21, 5, 2, '110', 0), (21, 5, 3, '10', 1), (21, 5, 4, 'SR', 0);
